/*
 * Sends a Tien Len action reply to the handler for the action code given at construction: played
 * cards, hints or pass each get the reply's ok array. Errors and failures post a RequestErrorTask.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONException;

/**
 * Reply to a Tien Len action request: the cards played (0), the hints (3) or the pass (6).
 */
final class TienlenRequestCallback implements ResponseCallback {
	final TienlenActivity activity;
	final int action;

	TienlenRequestCallback(TienlenActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public final void onSuccess(JsonResponse response) throws JSONException {
		// Any other code is ignored.
		switch (action) {
		case 0:
			activity.onOwnCardsPlayed(response.getArray("ok"));
			break;
		case 3:
			activity.loadHints(response.getArray("ok"));
			break;
		case 6:
			activity.passOwnTurn(response.getArray("ok"));
			break;
		}
	}

	@Override
	public final void onError(String message, int code) {
		activity.handler.post(new RequestErrorTask(activity, message));
	}

	@Override
	public final void onFailure(String message, int code) {
		// A failure is handled like an error, so the user sees the message and gets the turn's
		// buttons back.
		onError(message, code);
	}
}
