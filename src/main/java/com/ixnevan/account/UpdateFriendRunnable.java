/*
 * Posted after a contact's data changes. Run only tells the adapter that its data changed, so the
 * list refreshes its views.
 */
package com.ixnevan.account;

import com.ixnevan.games.friend.ContactInfo;

/**
 * Redraws the list after a row's data changed.
 */
final class UpdateFriendRunnable implements Runnable {
	final FriendListActivity activity;
	final ContactInfo friend;

	UpdateFriendRunnable(FriendListActivity activity, ContactInfo friend) {
		this.activity = activity;
		this.friend = friend;
	}

	@Override
	public final void run() {
		activity.adapter.notifyDataSetChanged();
	}
}
