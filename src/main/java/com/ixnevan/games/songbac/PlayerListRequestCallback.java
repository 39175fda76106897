/*
 * Passes the "ok" array of a successful seats-info reply to the activity's updatePlayerList. A
 * missing array throws JSONException to the caller, and errors or failures are ignored.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;
import org.json.JSONException;

/** The seats' info reply ([[name, amount, result], ...]) goes to the player list. */
final class PlayerListRequestCallback implements ResponseCallback {
	final SongBacActivity activity;

	PlayerListRequestCallback(SongBacActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JsonResponse response) throws JSONException {
		activity.updatePlayerList(response.getArray("ok"));
	}

	@Override
	public final void onError(String message, int code) {
	}

	@Override
	public final void onFailure(String message, int code) {
	}
}
