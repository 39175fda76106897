package com.ixnevan.games.songbai;

/**
 * After a game state push: the empty places are shown again.
 */
final class PlayersUpdatedTask implements Runnable {
	final TienlenActivity activity;

	PlayersUpdatedTask(TienlenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// All seats are redrawn, not only those the push changed.
		activity.refreshSeats();
	}
}
