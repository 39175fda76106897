/*
 * A response callback used by action 0 in GameActionHandler. A success passes the response's "ok"
 * array to the seat list update. An error calls handleRequestError and then posts a NoOpTask. A
 * failure is ignored.
 */
package com.ixnevan.games.songbai;

import org.json.JSONException;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

final class SimpleRequestCallback implements ResponseCallback {
	final GameActionHandler handler;

	SimpleRequestCallback(GameActionHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void onFailure(String error, int vtid) {
	}

	@Override
	public void onSuccess(JsonResponse response) throws JSONException {
		GnauActivity.postSeatListUpdate(this.handler.activity, response.getArray("ok"));
	}

	@Override
	public void onError(String error, int vt) {
		this.handler.activity.handleRequestError();
		this.handler.activity.handler.post(new NoOpTask(this));
	}
}
