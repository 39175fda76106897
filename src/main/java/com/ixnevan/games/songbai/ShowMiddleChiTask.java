package com.ixnevan.games.songbai;

/**
 * Shows the top chi (the first compared row) of every player, with the money each won or lost on it.
 */
final class ShowMiddleChiTask implements Runnable {
	final MauBinhActivity activity;
	final ChiData[] rows;

	ShowMiddleChiTask(final MauBinhActivity activity, final ChiData[] rows) {
		this.activity = activity;
		this.rows = rows;
	}

	@Override
	public void run() {
		// Shows the rows passed in; which chi they hold is decided by the caller.
		ChiData.showChi(activity, rows);
	}
}
