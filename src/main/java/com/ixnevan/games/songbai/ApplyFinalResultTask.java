/*
 * Shows the final hand and amount of each listed player, then those of one given seat. For each
 * result, the seat is looked up by player id. Its cards are dealt at the result's seat index, its
 * cash is set when totalWin is non-zero, and its result cash is shown. Any exception ends the run
 * silently, so later seats stay unchanged.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.gnau.customviews.GameResultAlertControllerGnau;
import com.ixnevan.games.songbai.gnau.customviews.GnauSeat;

final class ApplyFinalResultTask implements Runnable {
	final GnauActivity activity;
	final PlayerInfo[] results;
	final GnauSeat seat;
	final GameTableInfo summary;

	ApplyFinalResultTask(GnauActivity activity, PlayerInfo[] results, GnauSeat seat, GameTableInfo summary) {
		super();
		this.activity = activity;
		this.results = results;
		this.seat = seat;
		this.summary = summary;
	}

	@Override
	public void run() {
		try {
			for (int i = 0; i < results.length; i++) {
				PlayerInfo result = results[i];
				// This local seat shadows the field of the same name; the field is used only after
				// the loop.
				GnauSeat seat = (GnauSeat) this.activity.seatsByPlayer.get(result.playerId);
				seat.dealCardsAt(result.displayName, result.cards, result.seatIndex);
				if (result.totalWin != 0) {
					seat.setCash(result.totalWin);
				}
				((GameResultAlertControllerGnau) this.activity.resultAlertController).showResultMoney(result.cash,
						seat);
			}
			
			// The given seat receives the summary's extra cards at index 1, and then its score2
			// amount.
			this.seat.dealCardsAt(this.summary.subtitle,
					this.summary.extraCards,
					1);

			((GameResultAlertControllerGnau) this.activity.resultAlertController).showResultMoney(
					summary.score2, 
					this.seat);

			if (summary.score3 != 0) this.seat.setCash((long) summary.score3);
		} catch (Exception e) {
		}
	}
}
