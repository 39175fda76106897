package com.ixnevan.customviews.game;

import android.view.animation.Animation;

/**
 * When a card has slid one column left into the gap of a removed card, moves it there for good:
 * its column drops by one and its layout params follow (posted, outside the animation callback).
 */
final class RemovedCardAnimationListener implements Animation.AnimationListener, Runnable {

	final ArrayCard array;
	final CardView card;

	RemovedCardAnimationListener(final ArrayCard array, final CardView card) {
		this.array = array;
		this.card = card;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		array.handler.post(this);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void run() {
		// The column drops before the params are rebuilt, so the new params place the card one
		// column left, where the slide ended.
		card.columnIndex--;
		// Cleared, so the slide's offset is not added on top of the new position.
		card.clearAnimation();
		card.setLayoutParams(array.createLayoutParams(card.cardType, card.columnIndex, card.rowIndex));
	}
}
