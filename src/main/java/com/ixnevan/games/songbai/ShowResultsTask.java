/*
 * Shows each listed player's result amount at that player's seat and updates cash totals. It then
 * shows score2 at the given seat, sets that seat's cash to score3 when non-zero, and refreshes it.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.gnau.customviews.GameResultAlertControllerGnau;
import com.ixnevan.games.songbai.gnau.customviews.GnauSeat;

final class ShowResultsTask implements Runnable {
	final GnauActivity activity;
	final PlayerInfo[] results;
	final GameTableInfo summary;
	final GnauSeat seat;

	ShowResultsTask(GnauActivity activity, PlayerInfo[] results, GameTableInfo summary, GnauSeat seat) {
		super();
		this.activity = activity;
		this.results = results;
		this.summary = summary;
		this.seat = seat;
	}

	@Override
	public void run() {
		for (int i = 0; i < results.length; i++) {
			PlayerInfo result = results[i];
			GnauSeat resultSeat = (GnauSeat) this.activity.seatsByPlayer.get(result.playerId);
			// A player without a seat is skipped and the loop continues with the next result.
			if (resultSeat == null) {
				continue;
			}
			((GameResultAlertControllerGnau) this.activity.resultAlertController).showResultMoney(result.cash,
					resultSeat);
			if (result.totalWin != 0) {
				resultSeat.setCash(result.totalWin);
			}
		}
		((GameResultAlertControllerGnau) this.activity.resultAlertController).showResultMoney(
				this.summary.score2, 
				this.seat);
		// score3 is cast to long for setCash, and a zero score3 leaves the seat's cash as it was.
		if (summary.score3 != 0) this.seat.setCash((long) summary.score3);
		this.seat.refreshState();
	}
}
