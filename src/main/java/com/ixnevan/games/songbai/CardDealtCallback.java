package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.tienlen.customviews.PlayerSeat;
import com.ixnevan.customviews.base.CardCallback;
import com.ixnevan.object.CardValue;
import java.util.Vector;

/**
 * One of the user's cards reached the seat: it joins the hand and the next card is dealt; after the last one the hand is sorted and the waiting deal is let go.
 */
final class CardDealtCallback implements CardCallback {
	final TienlenActivity activity;
	final PlayerSeat seat;
	final Vector<CardValue> queue;

	CardDealtCallback(TienlenActivity activity, PlayerSeat seat, Vector<CardValue> queue) {
		this.activity = activity;
		this.seat = seat;
		this.queue = queue;
	}

	@Override
	public final void onCardSent(String playerId) {
		// The card that just landed is always the queue's head. On an empty queue, remove(0) would
		// throw.
		seat.onCardAdded(queue.remove(0));
		// After the last card the hand is sorted and every thread waiting on the lock is woken.
		if (queue.isEmpty()) {
			seat.resetCardRow();
			activity.cardController.hideCenterCard();
			synchronized (activity.lock) {
				activity.lock.notifyAll();
			}
		} else {
			// The next card is dealt only after this one lands, and it reuses this callback.
			activity.cardController.dealCard(queue.firstElement(), seat, this, activity.resumed);
		}
	}
}
