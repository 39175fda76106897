package com.ixnevan.account;

import com.ixnevan.games.friend.FriendEntry;

import org.json.JSONArray;

/**
 * Shows the contacts' rows on the UI thread; the first list shown selects the first filter.
 */
class ContactListRunnable implements Runnable {
	final ContactActivity activity;
	final JSONArray rows;

	ContactListRunnable(ContactActivity activity, JSONArray rows) {
		this.activity = activity;
		this.rows = rows;
	}

	@Override
	public final void run() {
		FriendEntry[] items = new FriendEntry[rows.length()];
		for (int i = 0; i < items.length; i++) {
			// optJSONArray gives null for a row that is not an array, so FriendEntry then gets
			// null.
			items[i] = new FriendEntry(rows.optJSONArray(i));
		}
		// Cleared first so the new rows replace the old ones instead of being appended.
		activity.friendAdapter.clear();
		// True only while no filter is selected, so only the first list picks the first filter.
		ContactActivity.showFriends(activity, items, activity.selectedFilter == null);
	}
}
