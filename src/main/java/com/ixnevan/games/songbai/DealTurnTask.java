package com.ixnevan.games.songbai;

/**
 * After the deal: the first player's turn starts.
 */
final class DealTurnTask implements Runnable {
	final TienlenActivity activity;

	DealTurnTask(TienlenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// This is the same call as after an opponent's play, so both paths enter the turn alike.
		activity.restoreTurnState(0);
	}
}
