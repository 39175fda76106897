package com.ixnevan.games.songbai;

import com.ixnevan.customviews.BaiToSeat;
import com.ixnevan.object.CardValue;

/**
 * One player of a pot: the player's cards are shown, and the player's share of the pot goes from
 * the pot to the seat's cash.
 */
final class SeatCardRunnable implements Runnable {
	final BaiToActivity activity;
	final CardValue[] cards;
	final BaiToSeat seat;
	final long bet;
	final long pot;
	final long toStack;

	SeatCardRunnable(BaiToActivity activity, CardValue[] cards, BaiToSeat seat, long bet, long pot, long toStack) {
		this.activity = activity;
		this.cards = cards;
		this.seat = seat;
		this.bet = bet;
		this.pot = pot;
		this.toStack = toStack;
	}

	@Override
	public final void run() {
		// The user's own cards are not set again, and an empty array leaves the seat's cards as
		// they are.
		if (cards.length > 0 && !seat.getPlayer().text.equals(activity.app.getCurrentUser().text)) {
			seat.setCards(cards);
		}
		if (toStack > 0) {
			seat.showWinner(true);
			// The third argument is what stays in the pot after this share, never below 0. For
			// example, pot 500 and toStack 200 leave 300.
			activity.chipController.sendChipToPlayer(seat, toStack, Math.max(0, pot - toStack), null, activity.resumed);
		}
		// Notified even when nothing was paid, so the waiting thread always moves on to the next
		// player.
		synchronized (activity.lock) {
			activity.lock.notify();
		}
	}
}
