/*
 * Applies one round's results to the table. Each player's cards and won amount are shown and cash
 * totals updated. The summary's amount is then shown at the seat keyed by tableId. Results at
 * level 100 take a separate path, which also schedules a later state change for that seat.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.gnau.customviews.GameResultAlertControllerGnau;
import com.ixnevan.games.songbai.gnau.customviews.GnauSeat;
import com.ixnevan.games.songbai.gnau.customviews.PlayerSeat;

final class ApplyRoundResultTask implements Runnable {
	final GnauActivity activity;
	final PlayerInfo[] results;
	final long delay;
	final GameTableInfo summary;

	ApplyRoundResultTask(GnauActivity activity, PlayerInfo[] results, long delay, GameTableInfo summary) {
		super();
		this.activity = activity;
		this.results = results;
		this.delay = delay;
		this.summary = summary;
	}

	@Override
	public void run() {
		// Any exception silently stops the remaining updates; a player with no seat is passed over.
		try {
			// Set when any result has level 100, and then the summary amount is shown even if
			// score1 is zero.
			boolean thua_trang = false;
			for (int i = 0; i < results.length; i++) {
				PlayerInfo result = results[i];
				GnauSeat seat = (GnauSeat) this.activity.seatsByPlayer.get(result.playerId);
				if (seat == null) {
					continue;
				}
				if (result.level == 100) {
					// The current user's own seat shows only the title, while other players' seats
					// reveal their cards.
					if (result.playerId.equals(this.activity.app.getCurrentUser().text)) {
						((PlayerSeat) seat).showTitle(result.displayName);
					} else {
						seat.dealCards(result.displayName, result.cards);
					}
					((GameResultAlertControllerGnau) this.activity.resultAlertController).showResultMoney(result.cash,
							seat);
					// Posts after two thirds of the delay: a delay of 3000 gives 3000 * 2 / 3 =
					// 2000 ms, after which DelayedSeatStateTask applies state 1 to this seat.
					this.activity.handler.postDelayed(new DelayedSeatStateTask(this, seat), this.delay * 2 / 3);
					thua_trang = true;
				} else {
					seat.dealCardsAt(result.displayName, result.cards, result.seatIndex);
					// On this path a zero amount is not shown, whereas the level-100 path shows it
					// unconditionally.
					if (result.cash != 0) {
						((GameResultAlertControllerGnau) this.activity.resultAlertController).showResultMoney(
								result.cash, seat);
					}
				}
				// Both paths end here, so cash is updated whenever totalWin is non-zero.
				if (result.totalWin != 0) {
					seat.setCash(result.totalWin);
				}
			}
			if (this.summary.score1 != 0 || thua_trang) {
				GnauSeat seat = (GnauSeat) this.activity.seatsByPlayer.get(this.summary.tableId);
				((GameResultAlertControllerGnau) this.activity.resultAlertController).showResultMoney(
						this.summary.score1, seat);
			}
		} catch (Exception e) {
		}
	}
}
