package com.ixnevan.games.songbai;

/**
 * After an opponent's play: the next player's turn starts.
 */
final class OpponentTurnUpdateTask implements Runnable {
	final TienlenActivity activity;

	OpponentTurnUpdateTask(TienlenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// This is the same call as after the deal.
		activity.restoreTurnState(0);
	}
}
