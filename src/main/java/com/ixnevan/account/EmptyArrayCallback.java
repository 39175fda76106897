package com.ixnevan.account;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONException;

/**
 * Reply to the balance request (ACC, BaseActivity.requestServerInfo): the first element of "ok" is
 * the player's cash, stored in the application; a server error is shown.
 */
final class EmptyArrayCallback implements ResponseCallback {
	final BaseActivity activity;

	EmptyArrayCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JsonResponse response) throws JSONException {
		// A missing or non-numeric first element throws to the caller and leaves the gold
		// unchanged.
		this.activity.app.setGold(response.getArray("ok").getLong(0));
	}

	@Override
	public final void onError(String message, int code) {
		this.activity.showMessageDelayed(message, -1);
	}

	@Override
	public final void onFailure(String message, int code) {
	}
}
