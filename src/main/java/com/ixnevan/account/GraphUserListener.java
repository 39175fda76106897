/*
 * Stores the GraphUser passed to onCompleted in the activity's app.facebookUser. The Response is
 * never inspected, so whatever user value arrives is stored.
 */
package com.ixnevan.account;

import com.facebook.Response;
import com.facebook.model.GraphUser;

/**
 * The signed-in Facebook user, kept on the application.
 */
final class GraphUserListener implements com.facebook.Request.GraphUserCallback {
	final FriendListActivity activity;

	GraphUserListener(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompleted(GraphUser user, Response response) {
		activity.app.facebookUser = user;
	}
}
