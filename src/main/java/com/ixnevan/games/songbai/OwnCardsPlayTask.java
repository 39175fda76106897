package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.tienlen.customviews.PlayerSeat;
import com.ixnevan.object.CardValue;
import org.json.JSONArray;

/**
 * The cards the user played leave the hand and go to the middle of the table.
 */
final class OwnCardsPlayTask implements Runnable {
	final TienlenActivity activity;
	final PlayerSeat seat;
	final CardValue[] cards;
	final JSONArray array;

	OwnCardsPlayTask(TienlenActivity activity, PlayerSeat seat, CardValue[] cards, JSONArray array) {
		this.activity = activity;
		this.seat = seat;
		this.cards = cards;
		this.array = array;
	}

	@Override
	public final void run() {
		if (seat == null) {
			return;
		}
		// The first card's position is read before removal, when it is still in the hand. An empty
		// array throws here.
		int[] from = seat.getPositionOf(cards[0]);
		seat.removeCards(cards);
		// No callback is passed, so no thread is notified when these cards land.
		activity.cardController.playCards(cards, from, null, false);
	}
}
