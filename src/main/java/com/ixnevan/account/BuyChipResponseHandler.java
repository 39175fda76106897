package com.ixnevan.account;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONException;

/**
 * Reply of the cash request sent after buying chips (ACC::0): ok[0] is the player's cash, which
 * becomes the player's cash and is shown on the panels on the UI thread.
 */
final class BuyChipResponseHandler implements ResponseCallback, Runnable {
	final BaseLobby lobby;
	long cash;

	BuyChipResponseHandler(BaseLobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void onSuccess(JsonResponse response) throws JSONException {
		// Kept in a field on the reply's thread, because run reads it after the post.
		this.cash = response.getArray("ok").getLong(0);
		this.lobby.handler.post(this);
	}

	@Override
	public final void run() {
		// Applied on the UI thread, because the new cash is shown on the panels' views.
		BaseLobby.updateCash(this.lobby, this.cash);
	}

	@Override
	public final void onError(String message, int code) {
	}

	@Override
	public final void onFailure(String message, int code) {
	}
}
