package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.maubinh.customviews.MauBinhSeat;
import com.ixnevan.games.songbai.maubinh.customviews.PlayerSeat;

import java.util.Enumeration;

/**
 * The compare is over: the cards leave the table and the buttons of the next round show (start
 * for the host, ready for the others).
 */
final class ChiEndTask implements Runnable {
	final MauBinhActivity activity;

	ChiEndTask(final MauBinhActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Enumeration<SeatGeneral> seats = activity.seatsByPlayer.elements();
		while (seats.hasMoreElements()) {
			// Every seat here must be a MauBinhSeat, because any other type throws
			// ClassCastException.
			MauBinhSeat seat = (MauBinhSeat) seats.nextElement();
			// The user's seat also hides its own cards. Other seats drop the cards shown and are
			// rechecked.
			if (seat instanceof PlayerSeat) {
				((PlayerSeat) seat).reset();
				((PlayerSeat) seat).setUserCardVisible(false);
			} else {
				seat.clearShowCards();
				seat.checkSeat();
			}
		}
		SeatGeneral own = activity.seatsByPlayer.get(activity.app.getCurrentUser().text);
		if (own != null) {
			// Type 0 is the between-rounds bar, and the dealer flag picks start or ready.
			activity.updateActionControls(0, own.serverSeat, own.isDealer());
		}
	}
}
