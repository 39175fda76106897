/*
 * On a successful banker-info reply, posts a PlayerStateRunnable to the screen's handler so that
 * the controls are updated there. Errors and failures are ignored, which leaves the controls as
 * they were.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

/** The banker's info reply: the controls follow the user's role. */
final class DealerInfoCallback implements ResponseCallback {
	final SicboGameActivity activity;

	DealerInfoCallback(SicboGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JsonResponse response) {
		activity.handler.post(new PlayerStateRunnable(activity));
	}

	@Override
	public final void onError(String message, int code) {
	}

	@Override
	public final void onFailure(String message, int code) {
	}
}
