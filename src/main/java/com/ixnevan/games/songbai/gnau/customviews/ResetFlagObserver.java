/*
 * Observer that ignores both arguments and, when notified, clears the flag on the hand that
 * AnimateCardRunnable moved a card in.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import java.util.Observable;
import java.util.Observer;

final class ResetFlagObserver implements Observer {
	private final AnimateCardRunnable runnable;
	
	ResetFlagObserver(final AnimateCardRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void update(Observable observable, Object data) {
		runnable.listener.card.flag = false;
	}
}
