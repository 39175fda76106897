package com.ixnevan.account;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONException;

/**
 * Reply to a friend or player list request: the rows ("ok") go to the list, an error is shown.
 */
class SyncListener implements ResponseCallback {
	final FriendListActivity activity;

	SyncListener(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JsonResponse response) throws JSONException {
		// A reply without an ok array throws JSONException to the caller.
		activity.onDataReceived(response.getArray("ok"));
	}

	@Override
	public final void onError(String message, int code) {
		// The list is emptied before the error shows, so rows from an earlier reply do not stay.
		activity.handler.post(new FriendsArrayRunnable(activity, new org.json.JSONArray()));
		activity.showMessageText(message);
	}

	@Override
	public final void onFailure(String message, int code) {
	}
}
