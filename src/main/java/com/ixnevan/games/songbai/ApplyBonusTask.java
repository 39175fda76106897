/*
 * Sets the cash shown at the seat keyed by the summary's tableId to score3, and leaves the seat
 * untouched when score3 is zero.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.gnau.customviews.GnauSeat;

final class ApplyBonusTask implements Runnable {
	final GameTableInfo summary;
	final GnauActivity activity;

	ApplyBonusTask(GnauActivity activity, GameTableInfo summary) {
		super();
		this.activity = activity;
		this.summary = summary;
	}

	@Override
	public void run() {
		if (this.summary.score3 != 0) {
			GnauSeat selfSeat = (GnauSeat) this.activity.seatsByPlayer.get(summary.tableId);
			selfSeat.setCash((long) this.summary.score3);
		}
	}
}
