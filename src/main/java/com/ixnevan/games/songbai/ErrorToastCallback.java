/*
 * A response callback with three outcomes. A success passes the response's "ok" array to the
 * activity's seat list update. An error is shown as a long message through the activity's handler.
 * A failure is ignored.
 */
package com.ixnevan.games.songbai;

import org.json.JSONException;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

final class ErrorToastCallback implements ResponseCallback {
	final GameActionHandler handler;

	ErrorToastCallback(GameActionHandler handler) {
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
	public void onError(String error, int vtid) {
		// Posting runs the message display on the thread of the activity's handler.
		this.handler.activity.handler.post(new ShowErrorTask(this, error));
	}
}
