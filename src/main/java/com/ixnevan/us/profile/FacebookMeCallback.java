/*
 * Receives the Graph "me" user for ProfilePanelNew and logs the session and the response. It then
 * adds an "avatar" field to the user's JSON, holding a 200 by 200 picture URL built from the user
 * id. The JSON goes to ServiceRequests.sendSocialAuthentication with "facebook", the panel's
 * channel string, its userId and activity, and a FadeOutListener bound to the panel. Nothing is
 * sent when the response carries an error.
 */
package com.ixnevan.us.profile;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

import org.json.JSONException;
import org.json.JSONObject;

final class FacebookMeCallback implements Request.GraphUserCallback {
	final ProfilePanelNew owner;

	FacebookMeCallback(ProfilePanelNew owner) {
		this.owner = owner;
	}

	@Override
	public final void onCompleted(GraphUser user, Response response) {
		Logger.logWithTag(ProfilePanelNew.TAG,
				"Session is opened");
		Logger.logWithTag(ProfilePanelNew.TAG,
				response.toString());
		if (user != null) {
			Logger.logWithTag(ProfilePanelNew.TAG, user
					.getName());
		}

		if (response.getError() == null) {
			final JSONObject userJSON = user.getInnerJSONObject();
			final String url = "https://graph.facebook.com/" + user.getId() + "/picture?width=200&height=200";
			try {
				// A failed put is only printed, and the request still goes out without the avatar
				// field.
				userJSON.put("avatar", url);
			} catch (final JSONException e) {
				e.printStackTrace();
			}

			ServiceRequests.sendSocialAuthentication(
					new FadeOutListener(
							owner),
					"facebook",
					userJSON.toString(),
					owner.getResources()
							.getString(R.string.channel),
					owner.userId,
					owner.activity);
		}

	}
}
