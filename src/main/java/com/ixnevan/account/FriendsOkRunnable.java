package com.ixnevan.account;

import org.json.JSONArray;

/**
 * Shows the friend rows of a pushed friend list.
 */
final class FriendsOkRunnable extends FriendsArrayRunnable {

	/**
	 * Same display as FriendsArrayRunnable; only the type differs.
	 */
	FriendsOkRunnable(FriendListActivity activity, JSONArray rows) {
		super(activity, rows);
	}
}
