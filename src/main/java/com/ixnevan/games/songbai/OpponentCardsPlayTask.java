package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.tienlen.customviews.TienlenSeat;
import com.ixnevan.customviews.base.ChipAnimationCallback;
import com.ixnevan.net.message.GameEvent;
import com.ixnevan.object.CardValue;

/**
 * The cards an opponent played leave the seat's count and go to the middle; the waiting push thread is let go when they are in.
 */
final class OpponentCardsPlayTask implements Runnable, ChipAnimationCallback {
	final TienlenActivity activity;
	final TienlenSeat seat;
	final CardValue[] cards;
	final GameEvent event;

	OpponentCardsPlayTask(TienlenActivity activity, TienlenSeat seat, CardValue[] cards, GameEvent event) {
		this.activity = activity;
		this.seat = seat;
		this.cards = cards;
		this.event = event;
	}

	@Override
	public final void run() {
		// The seat's count drops by the number of cards played before they fly.
		seat.subtractCards(cards.length);
		// Passing this object means the end of the flight reaches onChipAnimationEnd.
		activity.cardController.playCards(cards, seat.getCardPositions(), this, activity.resumed);
	}

	@Override
	public final void onChipAnimationEnd() {
		synchronized (activity.lock) {
			// notifyAll wakes every thread waiting on the lock once the cards are in the middle.
			activity.lock.notifyAll();
		}
	}
}
