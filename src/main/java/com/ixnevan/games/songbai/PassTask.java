package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.tienlen.customviews.TienlenSeat;

/**
 * A player passed: the seat shows it, the hints are dropped, and the next player's turn starts.
 */
final class PassTask implements Runnable {
	final TienlenActivity activity;
	final TienlenSeat seat;
	final boolean finish;

	PassTask(TienlenActivity activity, TienlenSeat seat, boolean finish) {
		this.activity = activity;
		this.seat = seat;
		this.finish = finish;
	}

	@Override
	public final void run() {
		// With a null seat only the alert is skipped. The hints are still dropped and the turn
		// still moves.
		if (seat != null) {
			seat.showAlert(6);
		}
		activity.handQueue.clear();
		activity.restoreTurnState(0);
	}
}
