/*
 * Marks a player's seat with status text 201, hides its cards and clears its revealed flag, the
 * counterpart of MarkSeatWaitingTask.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.gnau.customviews.GnauSeat;

final class MarkSeatActiveTask implements Runnable {
	final GnauActivity activity;
	final String playerId;

	MarkSeatActiveTask(GnauActivity activity, String playerId) {
		super();
		this.activity = activity;
		this.playerId = playerId;
	}

	@Override
	public void run() {
		GnauSeat seat = (GnauSeat) this.activity.seatsByPlayer.get(this.playerId);
		seat.showStatusText(201);
		seat.setHideCards(true);
		seat.revealed = false;
	}
}
