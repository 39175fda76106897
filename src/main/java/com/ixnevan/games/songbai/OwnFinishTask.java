package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.tienlen.customviews.PlayerSeat;
import org.json.JSONArray;

/**
 * The user has no cards left: the seat shows it is out of the round.
 */
final class OwnFinishTask implements Runnable {
	final TienlenActivity activity;
	final JSONArray array;
	final PlayerSeat seat;

	OwnFinishTask(TienlenActivity activity, JSONArray array, PlayerSeat seat) {
		this.activity = activity;
		this.array = array;
		this.seat = seat;
	}

	@Override
	public final void run() {
		// The seat's hand is left as it is, and only the out alert shows.
		if (seat != null) {
			seat.showAlert(1);
		}
	}
}
