package com.ixnevan.customviews.game;

import android.view.View;

/**
 * Passes a tap on one card of an ArrayCard to the array's card click listener.
 */
final class ArrayCardClickListener implements View.OnClickListener {

	final ArrayCard array;
	final CardView card;

	ArrayCardClickListener(final ArrayCard array, final CardView card) {
		this.array = array;
		this.card = card;
	}

	@Override
	public void onClick(View v) {
		// The array's listener may be unset; then taps on its cards do nothing.
		if (array.listener != null) {
			array.listener.onCardClicked(card);
		}
	}
}
