package com.ixnevan.games.songbai;

import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

/**
 * The reply to the user's fold: [state, name text, round over, next player], applied to the user's
 * seat.
 */
final class ResultResponseTask implements Runnable {
	final BaiToActivity activity;
	final JsonResponse response;

	ResultResponseTask(BaiToActivity activity, JsonResponse response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public final void run() {
		try {
			// Any exception, such as a missing or too short "ok" array, is logged and not
			// rethrown.
			BaiToActivity.applyPlayerState(activity, response.getArray("ok"));
		} catch (Exception e) {
			Logger.logException(getClass().getName(), "Error:" + e.getMessage(), e);
		}
	}
}
