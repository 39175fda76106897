package com.ixnevan.games.songbac;

import com.ixnevan.customviews.SeatGeneral;

/** Before the dice are shown: no seat is marked as winner. */
final class ResetTableRunnable implements Runnable {
	final SicboGameActivity activity;

	ResetTableRunnable(SicboGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Every seat in the map must be a SongBacSeat, or the cast throws.
		for (SeatGeneral seat : activity.seatsByPlayer.values()) {
			((SongBacSeat) seat).showWinner(false);
		}
	}
}
