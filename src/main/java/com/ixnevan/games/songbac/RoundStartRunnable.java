/*
 * Starts a new Sicbo round: the previous results and disk are cleared, the controls reset, the
 * countdown started from event entry 0 in ms, and the controls set for the user's role.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.sicbo.customviews.GameResultAlertControllerSicbo;
import com.ixnevan.net.message.GameEvent;
import com.ixnevan.utils.Logger;
import org.json.JSONException;

/** A round starts ([round ms, .., .., message]): last round's bets kept for pre-bet, results cleared, betting opens. */
final class RoundStartRunnable implements Runnable {
	final SicboGameActivity activity;
	final GameEvent event;

	RoundStartRunnable(SicboGameActivity activity, GameEvent event) {
		this.activity = activity;
		this.event = event;
	}

	@Override
	public final void run() {
		try {
		activity.gameStarted = true;
		((GameResultAlertControllerSicbo) activity.resultAlert).dismiss();
		activity.animateDiskEntry(false);
		activity.actionControls2.onReset();
		// If entry 0 is missing or not an int, getInt throws and the later steps are skipped,
		// while the dismiss and reset above have already run.
		activity.startProgress(event.getInt(0));
		activity.setControlState();
		} catch (JSONException e) {
			Logger.logException("RoundStartRunnable", e.getMessage(), e);
		}
	}
}
