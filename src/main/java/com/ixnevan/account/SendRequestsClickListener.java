package com.ixnevan.account;

import android.view.View;

import org.json.JSONArray;

/**
 * The send button of the Facebook invite screen: opens the requests dialog for the friends shown
 * (the current page, or the search's matches).
 */
final class SendRequestsClickListener implements View.OnClickListener {
	final FacebookInviteActivity activity;

	SendRequestsClickListener(FacebookInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Only the displayed friends are invited. An empty display still calls sendInvites with an
		// empty array.
		JSONArray to = new JSONArray();
		for (InvitableFriend friend : activity.displayedFriends) {
			to.put(friend.id);
		}
		activity.sendInvites(to);
	}
}
