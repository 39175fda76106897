package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.tienlen.customviews.TienlenSeat;
import com.ixnevan.net.message.GameEvent;

/**
 * An opponent has no cards left: the seat shows it is out of the round.
 */
final class OpponentFinishTask implements Runnable {
	final TienlenActivity activity;
	final GameEvent event;
	final TienlenSeat seat;

	OpponentFinishTask(TienlenActivity activity, GameEvent event, TienlenSeat seat) {
		this.activity = activity;
		this.event = event;
		this.seat = seat;
	}

	@Override
	public final void run() {
		// The count is set to 0 rather than reduced, so the seat shows empty whatever it held.
		seat.setCardCount(0);
		seat.showAlert(1);
	}
}
