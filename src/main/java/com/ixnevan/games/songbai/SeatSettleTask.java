package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.gnau.customviews.GnauSeat;

/**
 * Settles only level-0 results by applying state 1, setting cash and refreshing the display.
 */
final class SeatSettleTask implements Runnable {
	final PlayerInfo[] results;
	final GnauActivity activity;

	SeatSettleTask(GnauActivity activity, PlayerInfo[] results) {
		super();
		this.activity = activity;
		this.results = results;
	}

	@Override
	public void run() {
		for (int i = 0; i < results.length; i++) {
			PlayerInfo result = results[i];
			if (result.level == 0) {
				// A missing seat is passed over and the rest of the list is still settled.
				GnauSeat seat = (GnauSeat) this.activity.seatsByPlayer.get(result.playerId);
				if (seat == null) {
					continue;
				}
				seat.applyState(1);
				seat.setCash(result.totalWin);
				seat.refreshState();
			}
		}
	}
}
