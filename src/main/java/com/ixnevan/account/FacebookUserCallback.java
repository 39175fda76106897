package com.ixnevan.account;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

/**
 * Reply to a Facebook "me" request: keeps the signed-in Facebook user in the application
 * (BaseActivity.logout clears it).
 */
final class FacebookUserCallback implements Request.GraphUserCallback {
	final BaseActivity activity;

	FacebookUserCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompleted(GraphUser user, Response response) {
		// A failed request leaves any earlier user in place; it is not cleared here.
		if (user != null && response.getError() == null) {
			this.activity.app.facebookUser = user;
		}
	}
}
