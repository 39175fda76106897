package com.ixnevan.account;

import com.ixnevan.games.friend.FriendEntry;
import com.ixnevan.object.TimedMessage;

import org.json.JSONArray;

/**
 * Shows a list of friend rows on the UI thread; the first list shown selects the first filter.
 */
class FriendsArrayRunnable implements Runnable {
	final FriendListActivity activity;
	final JSONArray rows;

	FriendsArrayRunnable(FriendListActivity activity, JSONArray rows) {
		this.activity = activity;
		this.rows = rows;
	}

	@Override
	public final void run() {
		TimedMessage[] items = new TimedMessage[rows.length()];
		for (int i = 0; i < items.length; i++) {
			// Each row is a JSON array read into a FriendEntry.
			items[i] = new FriendEntry(rows.optJSONArray(i));
		}
		// The flag is true while no filter has been chosen yet.
		FriendListActivity.showFriendItems(activity, items, activity.currentFilter == null);
	}
}
