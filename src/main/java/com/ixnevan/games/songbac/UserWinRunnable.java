/*
 * Marks the seat of the named winner.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.SeatGeneral;

/** Marks a winner's seat. */
final class UserWinRunnable implements Runnable {
	final SicboGameActivity activity;
	final String name;

	UserWinRunnable(SicboGameActivity activity, String name) {
		this.activity = activity;
		this.name = name;
	}

	@Override
	public final void run() {
		SeatGeneral seat = activity.seatsByPlayer.get(name);
		// A name with no seat in the map is ignored; a seat that is found is cast to SongBacSeat.
		if (seat != null) {
			((SongBacSeat) seat).showWinner(true);
		}
	}
}
