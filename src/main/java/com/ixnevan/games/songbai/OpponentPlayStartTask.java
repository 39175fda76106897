/*
 * When an opponent plays, empties the activity's hint queue and clears the card row of the user's
 * own seat, if the user is seated.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.tienlen.customviews.PlayerSeat;

/**
 * An opponent plays: the hints of the user are dropped.
 */
final class OpponentPlayStartTask implements Runnable {
	final TienlenActivity activity;
	final String playerId;

	OpponentPlayStartTask(TienlenActivity activity, String playerId) {
		this.activity = activity;
		this.playerId = playerId;
	}

	@Override
	public final void run() {
		// The queue is cleared first, so this happens even for a user without a seat.
		activity.handQueue.clear();
		PlayerSeat seat = (PlayerSeat) activity.seatsByPlayer.get(activity.app.getCurrentUser().text);
		if (seat != null) {
			seat.clearCardRow();
		}
	}
}
