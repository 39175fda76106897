package com.ixnevan.account;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONException;

/**
 * Reply of a gift order sent from the shop (request 700): the server's message, ok[0] or the
 * error, is shown in a message dialog.
 */
final class ShopOrderResponseHandler implements ResponseCallback {
	final BaseActivity activity;

	ShopOrderResponseHandler(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JsonResponse response) throws JSONException {
		// Only ok[0] is shown; a reply with no ok array, or an empty one, throws JSONException to
		// the caller.
		this.activity.showMessageDelayed(response.getArray("ok").getString(0), -1);
	}

	@Override
	public final void onError(String message, int code) {
		// The server's code is dropped; -1 is passed here as in onSuccess.
		this.activity.showMessageDelayed(message, -1);
	}

	@Override
	public final void onFailure(String message, int code) {
	}
}
