/*
 * Keeps the countdown in step with the server's remaining round time.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.net.message.GameEvent;
import com.ixnevan.utils.Logger;
import org.json.JSONException;

/** The round's state ([ms left, message]): the countdown follows it; at 0 betting closes. */
final class RoundStateRunnable implements Runnable {
	final SicboGameActivity activity;
	final GameEvent event;

	RoundStateRunnable(SicboGameActivity activity, GameEvent event) {
		this.activity = activity;
		this.event = event;
	}

	@Override
	public final void run() {
		try {
		int left = event.getInt(0);
		// A positive value restarts the countdown from it, so 5000 counts 5 seconds; 0 or less
		// stops it and sets action type 1, the same closed-betting step RoundEndRunnable takes.
		if (left > 0) {
			activity.startProgress(left);
		} else {
			activity.stopProgress();
			activity.actionControls2.setActionType(1);
		}
		} catch (JSONException e) {
			Logger.logException("RoundStateRunnable", e.getMessage(), e);
		}
	}
}
