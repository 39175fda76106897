/*
 * Reads the device contacts with ContactLoader in doInBackground, off the UI thread. onPostExecute
 * then hands the resulting vector to FriendListActivity.deliverFriends on the UI thread. The
 * String parameters passed to execute are not used.
 */
package com.ixnevan.account;

import android.os.AsyncTask;

import com.ixnevan.games.friend.FriendEntry;
import com.ixnevan.utils.contacts.ContactLoader;

import java.util.Vector;

/**
 * Reads the device contacts in the background for the free-chip SMS list (mode 2).
 */
final class FriendsLoadTask extends AsyncTask<String, Void, Vector<FriendEntry>> {
	final FriendListActivity activity;

	FriendsLoadTask(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Vector<FriendEntry> doInBackground(String... params) {
		return ContactLoader.readContacts(activity.getContentResolver());
	}

	@Override
	protected final void onPostExecute(Vector<FriendEntry> friends) {
		FriendListActivity.deliverFriends(activity, friends);
	}
}
