/*
 * Marks a player's seat with status text 200, shows its cards and sets its revealed flag, the
 * counterpart of MarkSeatActiveTask.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.gnau.customviews.GnauSeat;

final class MarkSeatWaitingTask implements Runnable {
	final GnauActivity activity;
	final String playerId;

	MarkSeatWaitingTask(GnauActivity activity, String playerId) {
		super();
		this.activity = activity;
		this.playerId = playerId;
	}

	@Override
	public void run() {
		GnauSeat seat = (GnauSeat) this.activity.seatsByPlayer.get(this.playerId);
		seat.showStatusText(200);
		seat.setHideCards(false);
		seat.revealed = true;
	}
}
