/*
 * Callback for the host's start request: a successful response goes to
 * MauBinhActivity.dealFromResponse, and both errors and failures call handleRequestError without
 * passing on the message or code.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONException;

/**
 * Reply to the host's start request: the deal of the round.
 */
final class HomeCallback implements ResponseCallback {
	final MauBinhActivity activity;

	HomeCallback(final MauBinhActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JsonResponse response) throws JSONException {
		MauBinhActivity.dealFromResponse(activity, response);
	}

	@Override
	public void onError(String message, int code) {
		activity.handleRequestError();
	}

	@Override
	public void onFailure(String message, int code) {
		activity.handleRequestError();
	}
}
