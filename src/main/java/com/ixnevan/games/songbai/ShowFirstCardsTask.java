package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.PlayerSeat;
import com.ixnevan.object.CardValue;

/**
 * Lays the user's 13 cards out in the three rows (top, middle, bottom) for the compare.
 */
final class ShowFirstCardsTask implements Runnable {
	final MauBinhActivity activity;
	final CardValue[] cards;

	ShowFirstCardsTask(final MauBinhActivity activity, final CardValue[] cards) {
		this.activity = activity;
		this.cards = cards;
	}

	@Override
	public void run() {
		// The cast assumes the user's seat is a PlayerSeat.
		PlayerSeat seat = (PlayerSeat) activity.seatsByPlayer.get(activity.app.getCurrentUser().text);
		// Skipped when the user has no seat, is not active in the round, or the hand is not
		// exactly 13 cards.
		if (seat != null && seat.active && cards.length == 13) {
			seat.dealUserCards(cards, null);
		}
	}
}
