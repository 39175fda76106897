package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.PlayerSeat;

/**
 * Shows the user's arranging slots once the seat of a user who joins in a running round is on
 * the table.
 */
final class SeatRevealTask implements Runnable {
	final MauBinhActivity activity;
	final PlayerSeat seat;

	SeatRevealTask(final MauBinhActivity activity, final PlayerSeat seat) {
		this.activity = activity;
		this.seat = seat;
	}

	@Override
	public void run() {
		// Runs once the seat is on the table, so the slots appear on a seat that is already
		// placed.
		seat.setUserCardVisible(true);
	}
}
