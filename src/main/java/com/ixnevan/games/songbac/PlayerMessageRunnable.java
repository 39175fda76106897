/*
 * Shows a player's line from a game event as one message on the Sicbo activity.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.net.message.GameEvent;

/** A player's message ([player, text]) over the table. */
final class PlayerMessageRunnable implements Runnable {
	final SicboGameActivity activity;
	final GameEvent event;

	PlayerMessageRunnable(SicboGameActivity activity, GameEvent event) {
		this.activity = activity;
		this.event = event;
	}

	@Override
	public final void run() {
		// optString does not throw on a missing entry, so a short data array still yields a
		// message.
		activity.showMessage(event.data.optString(0) + ": " + event.data.optString(1));
	}
}
