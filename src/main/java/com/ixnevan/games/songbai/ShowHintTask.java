/*
 * Selects the hint at the activity's currentIndex in handQueue on the user's seat, then enables
 * the third action button.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.tienlen.customviews.PlayerSeat;

/**
 * The first hint is selected in the user's hand.
 */
final class ShowHintTask implements Runnable {
	final TienlenActivity activity;
	final PlayerSeat seat;

	ShowHintTask(TienlenActivity activity, PlayerSeat seat) {
		this.activity = activity;
		this.seat = seat;
	}

	@Override
	public final void run() {
		// With no hint at currentIndex, as with an empty handQueue, nothing is selected or
		// enabled.
		if (activity.currentIndex < activity.handQueue.size()) {
			seat.selectCardsFrom(activity.handQueue.get(activity.currentIndex));
			activity.actionControls5.buttonThree.setEnabled(true);
		}
	}
}
