package com.ixnevan.us.profile;

import com.ixnevan.account.BaseActivity;
import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONException;

/**
 * Reply of the player's assets request (/apis/profile/assets): its data object (gold, silver,
 * vip_point, gifts) is shown on the profile panel together with the player's avatar. An error is
 * shown in a message dialog.
 */
public final class AssetsInfoHandler implements ResponseCallback {
	final ProfilePanelNew panel;
	final BaseActivity activity;

	public AssetsInfoHandler(ProfilePanelNew panel, BaseActivity activity) {
		this.panel = panel;
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JsonResponse response) throws JSONException {
		// The avatar comes from the current user, not from the reply.
		this.panel.showProfileJson(response.getObject("data"), this.activity.app.getCurrentUser().extra);
	}

	@Override
	public final void onError(String message, int code) {
		this.activity.showMessageDelayed(message, -1);
	}

	@Override
	public final void onFailure(String message, int code) {
	}
}
