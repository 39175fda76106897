/*
 * A response callback with three outcomes. A success hands the whole response to
 * GnauActivity.dealRound. An error calls handleRequestError and then posts the ready control. A
 * failure is ignored.
 */
package com.ixnevan.games.songbai;

import org.json.JSONException;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

final class GameResponseCallback implements ResponseCallback {
	final GnauActivity activity;

	GameResponseCallback(GnauActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(String error, int vtid) {
	}

	@Override
	public void onSuccess(JsonResponse response) throws JSONException {
		GnauActivity.dealRound(this.activity, response);
	}

	@Override
	public void onError(String error, int vtid) {
		this.activity.handleRequestError();
		// ShowReadyButtonTask sets the action controls to type 2 when the activity's handler runs
		// it.
		this.activity.handler.post(new ShowReadyButtonTask(this));
	}
}
