/*
 * Sets the hand's ready flag back to false when run on a handler or thread.
 */
package com.ixnevan.games.songbai.gnau.customviews;

final class ResetHiddenRunnable implements Runnable{
	
	final GnauUserCard card;
	
	ResetHiddenRunnable(final GnauUserCard card) {
		this.card = card;
	}

	public void run() {
		card.ready = false;
		if (card.listener != null) {
			CardCallback callback = card.listener;
		}
	}
}
