package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;

/**
 * Shows the money of the bonuses after the three chi (scoops, special hands).
 */
final class ShowChiFiveTask implements Runnable {
	final MauBinhActivity activity;
	final ChiData[] rows;

	ShowChiFiveTask(final MauBinhActivity activity, final ChiData[] rows) {
		this.activity = activity;
		this.rows = rows;
	}

	@Override
	public void run() {
		for (int i = 0; i < rows.length; i++) {
			SeatGeneral seat = activity.seatsByPlayer.get(rows[i].playerId);
			// Rows whose player has no seat on the table are skipped, and the other rows still
			// show.
			if (seat != null) {
				// The money can be a gain or a loss for that seat.
				activity.resultAlertController.showResultMoney(rows[i].money, seat);
			}
		}
	}
}
