/*
 * Moves the selected card to (x, y) with an observer that clears the hand's flag on completion,
 * then returns unplaced cards without waiting for the move.
 */
package com.ixnevan.games.songbai.gnau.customviews;

final class AnimateCardRunnable implements Runnable{
	final CardTouchListener listener;
	final float y;
	final float x;
	
	AnimateCardRunnable(final CardTouchListener listener,final float x,final float y) {
		this.listener = listener;
		this.x = x;
		this.y = y;
	}

	@Override
	public void run() {
		listener.card.animateCardTo(listener.card.selectedCard, x, y, new ResetFlagObserver(this));
		GnauUserCard.returnUnplacedCards(listener.card);
	}
}
