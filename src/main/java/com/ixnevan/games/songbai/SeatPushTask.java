package com.ixnevan.games.songbai;

import com.ixnevan.net.message.GameEvent;

/**
 * The betting round is over (push 2 with its flag set): no one has the turn, the controls wait.
 */
final class SeatPushTask implements Runnable {
	final BaiToActivity activity;
	final GameEvent event;

	SeatPushTask(BaiToActivity activity, GameEvent event) {
		this.activity = activity;
		this.event = event;
	}

	@Override
	public final void run() {
		// An empty string, not null, marks that no player has the turn.
		activity.setNextPlayer("");
		activity.actionControls3.setActionType(104);
	}
}
