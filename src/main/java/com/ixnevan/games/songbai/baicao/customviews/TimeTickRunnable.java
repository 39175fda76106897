package com.ixnevan.games.songbai.baicao.customviews;

/**
 * Shows the seconds left of a countdown tick on the banner.
 */
final class TimeTickRunnable implements Runnable {
	private final CountdownTicker ticker;
	private final long millis;

	TimeTickRunnable(CountdownTicker ticker, long millis) {
		this.ticker = ticker;
		this.millis = millis;
	}

	@Override
	public void run() {
		// millis is fixed at the tick, so a late run still shows that tick's value.
		ticker.owner.updateTime(millis);
	}
}
