package com.ixnevan.account;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

/**
 * Reply to the profile update (SBI::2, BaseActivity.requestWithRetry): the new name, when one was
 * sent, becomes the player's display name; a server error is shown.
 */
final class ProfileUpdateCallback implements ResponseCallback {
	final BaseActivity activity;
	final String name;

	/**
	 * gender is accepted but not kept, so only the name affects the handling of the reply.
	 */
	ProfileUpdateCallback(BaseActivity activity, String name, String gender) {
		this.activity = activity;
		this.name = name;
	}

	@Override
	public final void onSuccess(JsonResponse response) {
		// A null name means no new name was sent, so the display name is left unchanged.
		if (this.name != null) {
			this.activity.app.setDisplayName(this.name);
		}
	}

	@Override
	public final void onError(String message, int code) {
		this.activity.showMessageDelayed(message, -1);
	}

	/**
	 * Failures show nothing here. Only server errors reach the player.
	 */
	@Override
	public final void onFailure(String message, int code) {
	}
}
