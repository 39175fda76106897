package com.ixnevan.games.songbai;

/**
 * Shows the middle chi of every player, with the money each won or lost on it.
 */
final class ShowBottomChiTask implements Runnable {
	final MauBinhActivity activity;
	final ChiData[] rows;

	ShowBottomChiTask(final MauBinhActivity activity, final ChiData[] rows) {
		this.activity = activity;
		this.rows = rows;
	}

	@Override
	public void run() {
		// Same display as ShowMiddleChiTask and ShowChiFourTask; only the rows passed in differ.
		ChiData.showChi(activity, rows);
	}
}
