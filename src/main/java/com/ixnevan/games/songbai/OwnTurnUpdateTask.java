package com.ixnevan.games.songbai;

/**
 * After the user's play: the next player's turn starts.
 */
final class OwnTurnUpdateTask implements Runnable {
	final TienlenActivity activity;

	OwnTurnUpdateTask(TienlenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// This is the same call and argument that PassTask uses, so both paths start the next turn
		// the same way.
		activity.restoreTurnState(0);
	}
}
