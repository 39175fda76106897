package com.ixnevan.account;

import com.ixnevan.us.adapter.ListClickCallback;

/**
 * The friend list's second adapter callback (the rows call nothing on it).
 */
final class AdapterActionListener implements ListClickCallback {
	/**
	 * Holds the screen only; this class adds no behaviour of its own.
	 */
	final FriendListActivity activity;

	AdapterActionListener(FriendListActivity activity) {
		this.activity = activity;
	}
}
