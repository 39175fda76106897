package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.MauBinhSeat;

/**
 * A player is arranging again: the seat's label says so (status 201).
 */
final class ServerNoticeTask implements Runnable {
	final MauBinhActivity activity;
	final String playerId;

	ServerNoticeTask(final MauBinhActivity activity, final String playerId) {
		this.activity = activity;
		this.playerId = playerId;
	}

	@Override
	public void run() {
		// Same lookup and cast as ServerMessageTask; only the status differs, 201 instead of 200.
		MauBinhSeat seat = (MauBinhSeat) activity.seatsByPlayer.get(playerId);
		if (seat != null) {
			seat.setStatus(201);
		}
	}
}
