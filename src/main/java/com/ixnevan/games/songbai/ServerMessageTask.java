package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.MauBinhSeat;

/**
 * A player has submitted the rows (done): the seat's label says so (status 200).
 */
final class ServerMessageTask implements Runnable {
	final MauBinhActivity activity;
	final String playerId;

	ServerMessageTask(final MauBinhActivity activity, final String playerId) {
		this.activity = activity;
		this.playerId = playerId;
	}

	@Override
	public void run() {
		// The cast assumes every seat of this table is a MauBinhSeat; another type throws
		// ClassCastException.
		MauBinhSeat seat = (MauBinhSeat) activity.seatsByPlayer.get(playerId);
		// Ids with no seat are ignored.
		if (seat != null) {
			seat.setStatus(200);
		}
	}
}
