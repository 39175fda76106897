/*
 * Applies state 1 to a single seat when run; ApplyRoundResultTask posts it with a delay for
 * level-100 results.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.gnau.customviews.GnauSeat;

final class DelayedSeatStateTask implements Runnable {
	final ApplyRoundResultTask task;
	final GnauSeat seat;

	DelayedSeatStateTask(ApplyRoundResultTask task, GnauSeat seat) {
		super();
		this.task = task;
		this.seat = seat;
	}

	@Override
	public void run() {
		this.seat.applyState(1);
	}
}
