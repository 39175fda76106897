package com.ixnevan.account;

import com.facebook.Request;
import com.facebook.Response;

/**
 * Reply of the Facebook friends request: the server is asked again for the friend list, which it
 * keeps in step with Facebook.
 */
final class FriendsRequestCallback implements Request.Callback {
	final FriendListActivity activity;

	FriendsRequestCallback(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompleted(Response response) {
		// The Facebook response is not read, so the server resync is asked for even when that
		// request failed.
		activity.syncFacebookFriends();
	}
}
