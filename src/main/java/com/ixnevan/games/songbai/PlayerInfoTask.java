package com.ixnevan.games.songbai;

/**
 * A player sat down: the empty places are shown again.
 */
final class PlayerInfoTask implements Runnable {
	final TienlenActivity activity;
	final String playerId;

	PlayerInfoTask(TienlenActivity activity, String playerId) {
		this.activity = activity;
		this.playerId = playerId;
	}

	@Override
	public final void run() {
		// Every seat is refreshed, not only the one of playerId.
		activity.refreshSeats();
	}
}
