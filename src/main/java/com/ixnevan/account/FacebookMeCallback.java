package com.ixnevan.account;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

/**
 * Reply of the Facebook "me" request on the free-chips screen: the profile goes to the server's
 * social login.
 */
final class FacebookMeCallback implements Request.GraphUserCallback {
	final FreeChipsActivity3 activity;

	FacebookMeCallback(FreeChipsActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompleted(GraphUser user, Response response) {
		// The SDK passes a null user when the request fails; handleMeResponse gets both to tell.
		FreeChipsActivity3.handleMeResponse(activity, user, response);
	}
}
