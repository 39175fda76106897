package com.ixnevan.games.songbai.baicao.customviews;

/**
 * Hides the banner when its countdown ends.
 */
final class TimeFinishRunnable implements Runnable {
	private final CountdownTicker ticker;

	TimeFinishRunnable(CountdownTicker ticker) {
		this.ticker = ticker;
	}

	@Override
	public void run() {
		// Hides the banner; the ticker itself is not stopped here.
		ticker.owner.hide();
	}
}
