package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.View;

/**
 * Tap on a card of the local seat: the cards are moved by dragging, so a tap does nothing.
 */
final class CardClickHandler implements View.OnClickListener {
	final PlayerSeat seat;

	CardClickHandler(final PlayerSeat seat) {
		this.seat = seat;
	}

	/**
	 * This is left empty on purpose; placing cards happens in the drag handling.
	 */
	@Override
	public void onClick(View v) {
	}
}
