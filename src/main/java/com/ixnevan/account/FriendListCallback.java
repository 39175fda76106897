package com.ixnevan.account;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONException;

/**
 * Reply to the contacts' friend list (FRE::0): the rows go to the list, an error is shown.
 */
class FriendListCallback implements ResponseCallback {
	final ContactActivity activity;

	FriendListCallback(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JsonResponse response) throws JSONException {
		activity.onDataReceived(response.getArray("ok"));
	}

	@Override
	public final void onError(String message, int code) {
		// Delivers an empty list so old rows are cleared even when the request fails.
		activity.onDataReceived(new org.json.JSONArray());
		activity.showMessageText(message);
	}

	/**
	 * A failure changes nothing on screen.
	 */
	@Override
	public final void onFailure(String message, int code) {
	}
}
