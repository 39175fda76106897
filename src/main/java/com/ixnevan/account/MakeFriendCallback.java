/*
 * Handles the server's reply to a friend invitation by showing a text in the activity: the first
 * entry of the reply's "ok" array on success, the error message on error, nothing on failure.
 */
package com.ixnevan.account;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONException;

/**
 * Reply to a friend invitation: shows the server's text.
 */
final class MakeFriendCallback implements ResponseCallback {
	final BaseActivity activity;

	MakeFriendCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JsonResponse response) throws JSONException {
		activity.showMessageText(response.getArray("ok").optString(0));
	}

	@Override
	public final void onError(String message, int code) {
		activity.showMessageText(message);
	}

	@Override
	public final void onFailure(String message, int code) {
	}
}
