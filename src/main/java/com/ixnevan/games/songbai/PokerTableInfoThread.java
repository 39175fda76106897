package com.ixnevan.games.songbai;

import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

/**
 * A table snapshot reply of the Poker table: waits off the UI thread while a round is being
 * finished (processFinishRound notifies the activity), then enters the snapshot on the UI thread.
 */
final class PokerTableInfoThread extends Thread {
	final PokerActivity activity;
	final JsonResponse response;

	PokerTableInfoThread(PokerActivity activity, JsonResponse response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public final void run() {
		// wait needs the activity's monitor, and responding is read under that same lock.
		synchronized (activity) {
			try {
				// This is a loop, not an if, because wait can return early or spuriously while
				// responding is still true.
				while (activity.responding) {
					activity.wait();
				}
			} catch (InterruptedException e) {
				// If interrupted, the snapshot is dropped and never entered.
				return;
			}
		}
		// The snapshot goes through the handler, so it is entered on that handler's thread.
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					activity.runSuperOnResult(response);
				} catch (JSONException e) {
					Logger.logException(getClass().getName(), "Error:" + e.getMessage(), e);
				}
			}
		});
	}
}
