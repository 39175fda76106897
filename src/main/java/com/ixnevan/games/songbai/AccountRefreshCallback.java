/*
 * Response callback for the Tien Len start request: a successful reply goes to the activity's deal
 * handling, while errors and failures both post a RequestErrorTask carrying the message.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONException;

/**
 * Reply to the Tien Len start request: the deal ([first player, -, the user's cards]).
 */
final class AccountRefreshCallback implements ResponseCallback {
	final TienlenActivity activity;

	AccountRefreshCallback(TienlenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JsonResponse response) throws JSONException {
		activity.onCardsDealt(response);
	}

	@Override
	public final void onError(String message, int code) {
		// The task is posted rather than run here, so the error is handled on the handler's
		// thread.
		activity.handler.post(new RequestErrorTask(activity, message));
	}

	@Override
	public final void onFailure(String message, int code) {
		onError(message, code);
	}
}
