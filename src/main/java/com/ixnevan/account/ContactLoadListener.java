/*
 * Ends a contacts import on whichever screen built it. Each constructor sets exactly one of the
 * two fields. The count of contacts read is shown, and then the screen refreshes its list.
 */
package com.ixnevan.account;

import com.ixnevan.games.friend.FriendEntry;
import com.ixnevan.net.api.FriendRequest;
import com.ixnevan.utils.contacts.ContactLoadCallback;

import com.malaysia.developing.R;

import java.util.Vector;

/**
 * End of the contacts import: hides the progress, tells how many contacts were read and reloads the
 * friend list from the server.
 */
final class ContactLoadListener implements ContactLoadCallback {
	final FriendListActivity activity;
	final ContactActivity contacts;

	ContactLoadListener(FriendListActivity activity) {
		this.activity = activity;
		this.contacts = null;
	}

	ContactLoadListener(ContactActivity contacts) {
		this.activity = null;
		this.contacts = contacts;
	}

	@Override
	public final void onContactsLoaded(Vector<FriendEntry> loaded) {
		// The count is formatted into the string, so an empty import shows 0.
		String done = (activity != null ? activity : contacts).getString(R.string.import_contactlist_done, loaded.size());
		// The contacts screen clears its rows before asking for the friend list, so the reply
		// replaces them.
		if (contacts != null) {
			contacts.showMessageText(done);
			contacts.resetList();
			FriendRequest.sendFriendList(new FriendListCallback(contacts));
			return;
		}
		// The friend-list screen clears its status line and shows loading before
		// syncFacebookFriends runs.
		activity.showStatusMessage("", false);
		activity.showMessageText(done);
		activity.showLoading();
		activity.syncFacebookFriends();
	}
}
