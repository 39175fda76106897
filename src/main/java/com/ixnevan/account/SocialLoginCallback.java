package com.ixnevan.account;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;
import com.malaysia.developing.R;

/**
 * Reply of the Facebook social login sent from the free-chips screen: says that the account is
 * linked, or shows the server's error.
 */
final class SocialLoginCallback implements ResponseCallback {
	final FreeChipsActivity3 activity;

	SocialLoginCallback(FreeChipsActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JsonResponse response) {
		// The reply body is not read; any success means the account is linked.
		activity.showMessageText(activity.getString(R.string.facebook_linked));
	}

	@Override
	public final void onError(String message, int code) {
		// The server's message is shown as given; the code is not shown.
		activity.showMessageText(message);
	}

	@Override
	public final void onFailure(String message, int code) {
	}
}
