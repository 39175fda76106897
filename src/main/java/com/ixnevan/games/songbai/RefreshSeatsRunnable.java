package com.ixnevan.games.songbai;

/**
 * Shows the empty-seat buttons again after a game state.
 */
final class RefreshSeatsRunnable implements Runnable {
	final BaiVietActivity activity;

	RefreshSeatsRunnable(BaiVietActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Redraws every seat, not only the one the game state changed.
		activity.refreshSeats();
	}
}
