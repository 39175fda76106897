package com.ixnevan.games.songbai.maubinh.customviews;

/**
 * Snaps the dropped card into its slot and packs the cards still in the hand.
 */
final class FadeInListener implements Runnable {
	final CardTouchListener listener;
	final float x;
	final float y;

	FadeInListener(final CardTouchListener listener, final float x, final float y) {
		this.listener = listener;
		this.x = x;
		this.y = y;
	}

	@Override
	public void run() {
		// The card moves into lastCard's slot at the drop point; null means no callback when it
		// gets there.
		listener.card.animateCardTo(listener.card.lastCard, x, y, null);
		// This runs after the snap starts, so the dropped card is not among the cards packed back.
		MauBinhUserCard.returnUnplacedCards(listener.card);
	}
}
