package com.ixnevan.games.songbai;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

/**
 * Reply to the Tien Len leave request: the table closes and the lobby shows again.
 */
final class LeaveTableCallback implements ResponseCallback, Runnable {
	final TienlenActivity activity;

	LeaveTableCallback(TienlenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JsonResponse response) {
		// finish is posted to the handler instead of being called from the reply's thread.
		activity.handler.post(this);
	}

	@Override
	public final void onError(String message, int code) {
		activity.handler.post(new RequestErrorTask(activity, message));
	}

	@Override
	public final void onFailure(String message, int code) {
		// A failure is shown like an error, and the table stays open.
		onError(message, code);
	}

	@Override
	public final void run() {
		activity.finish();
	}
}
