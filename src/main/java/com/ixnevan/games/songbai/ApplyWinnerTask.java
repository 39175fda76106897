/*
 * Reveals the winning hand at a given seat and shows its score2 amount, then shows each listed
 * player's result amount at that player's own seat. When the summary's tableId matches the current
 * user's id, only the subtitle is shown as a title instead of dealing the combo cards.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.gnau.customviews.GameResultAlertControllerGnau;
import com.ixnevan.games.songbai.gnau.customviews.GnauSeat;
import com.ixnevan.games.songbai.gnau.customviews.PlayerSeat;
import com.ixnevan.utils.ChainedException;

final class ApplyWinnerTask implements Runnable {
	final GnauActivity activity;
	final GameTableInfo summary;
	final GnauSeat seat;
	final PlayerInfo[] results;

	ApplyWinnerTask(GnauActivity activity, GameTableInfo summary, GnauSeat seat, PlayerInfo[] results) {
		super();
		this.activity = activity;
		this.summary = summary;
		this.seat = seat;
		this.results = results;
	}

	@Override
	public void run() {
		// tableId is compared with the current user's id text, so here it holds a player id.
		if (this.summary.tableId.equals(this.activity.app.getCurrentUser().text)) {
			((PlayerSeat) this.seat).showTitle(this.summary.subtitle);
		} else {
			try {
				if (false) {
					throw (ChainedException) null;
				}
				// A ChainedException from dealing is printed, and the amounts below are still
				// shown.
				this.seat.dealCards(this.summary.subtitle, 
						this.summary.comboCards);
			} catch (ChainedException e) {
				e.printStackTrace();
			}
		}
		((GameResultAlertControllerGnau) this.activity.resultAlertController).showResultMoney(
				this.summary.score2, 
				this.seat);
		// Results are shown after the winner's own amount; a player with no seat is passed over.
		for (int i = 0; i < this.results.length; i++) {
			PlayerInfo result = this.results[i];
			// Each result's own seat is used here, not the winner's seat held in the field.
			GnauSeat resultSeat = (GnauSeat) this.activity.seatsByPlayer.get(result.playerId);
			if (resultSeat == null) {
				continue;
			}
			((GameResultAlertControllerGnau) this.activity.resultAlertController).showResultMoney(result.cash,
					resultSeat);
		}
	}
}
