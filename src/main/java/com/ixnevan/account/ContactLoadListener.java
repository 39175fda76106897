package com.ixnevan.account;

import com.ixnevan.games.friend.FriendEntry;
import com.ixnevan.utils.contacts.ContactLoadCallback;

import java.util.Vector;

/**
 * End of the contacts import: hides the progress, tells how many contacts were read and reloads the
 * friend list from the server.
 */
final class ContactLoadListener implements ContactLoadCallback {
	final FriendListActivity activity;

	ContactLoadListener(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onContactsLoaded(Vector<FriendEntry> contacts) {
		activity.showStatusMessage("", false);
		activity.showMessageText(activity.getString(com.malaysia.developing.R.string.import_contactlist_done, contacts.size()));
		activity.showLoading();
		activity.syncFacebookFriends();
	}
}
