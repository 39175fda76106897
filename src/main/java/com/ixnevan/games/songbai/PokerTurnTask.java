/*
 * Applies a Poker turn push on the UI thread by handing the event to the activity's onTurnEvent.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.message.GameEvent;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

/**
 * Turn push (8) of the Poker table, applied on the UI thread.
 */
final class PokerTurnTask implements Runnable {
	final PokerActivity activity;
	final GameEvent event;

	PokerTurnTask(PokerActivity activity, GameEvent event) {
		this.activity = activity;
		this.event = event;
	}

	@Override
	public final void run() {
		try {
			activity.onTurnEvent(event);
		} catch (JSONException e) {
			// A malformed turn push is only logged, and that turn is then not applied.
			Logger.logException(getClass().getName(), "Error:" + e.getMessage(), e);
		}
	}
}
