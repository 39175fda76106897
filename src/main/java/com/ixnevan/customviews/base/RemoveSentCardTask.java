package com.ixnevan.customviews.base;

import android.view.View;

/**
 * Takes a sent card off the controller's card container.
 */
final class RemoveSentCardTask implements Runnable {

	final GameCardController controller;
	final View card;

	RemoveSentCardTask(final GameCardController controller, final View card) {
		this.controller = controller;
		this.card = card;
	}

	@Override
	public void run() {
		// The animation is cleared first, so it is not left on the detached card.
		card.clearAnimation();
		controller.cardContainer.removeView(card);
	}
}
