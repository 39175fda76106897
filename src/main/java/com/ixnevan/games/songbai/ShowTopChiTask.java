/*
 * For each row with a nonzero type whose player has a seat, shows that special-hand alert through
 * the Mau Binh result controller, using the activity's window manager.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.maubinh.customviews.GameResultAlertControllerMauBinh;

/**
 * Shows the special hands before the compare: -1 rows out of order, -2 scooped, 1 a winning hand.
 */
final class ShowTopChiTask implements Runnable {
	final MauBinhActivity activity;
	final ChiData[] rows;

	ShowTopChiTask(final MauBinhActivity activity, final ChiData[] rows) {
		this.activity = activity;
		this.rows = rows;
	}

	@Override
	public void run() {
		for (int i = 0; i < rows.length; i++) {
			SeatGeneral seat = activity.seatsByPlayer.get(rows[i].playerId);
			// Rows of type 0 get no alert.
			if (seat != null && rows[i].type != 0) {
				((GameResultAlertControllerMauBinh) activity.resultAlertController).showResultAlert(rows[i].type, seat,
						activity.getWindowManager());
			}
		}
	}
}
