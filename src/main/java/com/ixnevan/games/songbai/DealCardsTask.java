package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.tienlen.customviews.PlayerSeat;
import com.ixnevan.games.songbai.tienlen.customviews.TienlenSeat;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.Logger;
import java.util.Enumeration;
import org.json.JSONArray;

/**
 * Deal: every hand is emptied, the opponents get as many face-down cards as the user, and the user's cards are dealt to the own seat.
 */
final class DealCardsTask implements Runnable {
	final TienlenActivity activity;
	final JSONArray array;

	DealCardsTask(TienlenActivity activity, JSONArray array) {
		this.activity = activity;
		this.array = array;
	}

	@Override
	public final void run() {
		// Cards left from the last round are removed before the new deal.
		activity.cardController.clearCards();
		Enumeration<SeatGeneral> seats = activity.seatsByPlayer.elements();
		while (seats.hasMoreElements()) {
			TienlenSeat seat = (TienlenSeat) seats.nextElement();
			try {
				seat.checkSeat();
			} catch (ChainedException e) {
				Logger.logException("DealCardsTask", "Error:" + e.getMessage(), e);
			}
			seat.showAlert(-2);
			// Opponents get a face-down count equal to the length of the user's hand.
			if (!(seat instanceof PlayerSeat)) {
				seat.setCardCount(activity.dealtCards.length);
			}
		}
		// Cards fly only when there are some and the user has a seat here.
		if (activity.dealtCards.length > 0 && activity.seatsByPlayer.containsKey(activity.app.getCurrentUser().text)) {
			activity.showCards(activity.dealtCards);
		}
	}
}
