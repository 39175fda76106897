package com.ixnevan.games.songbai;

/**
 * Shows the bottom chi of every player, with the money each won or lost on it.
 */
final class ShowChiFourTask implements Runnable {
	final MauBinhActivity activity;
	final ChiData[] rows;

	ShowChiFourTask(final MauBinhActivity activity, final ChiData[] rows) {
		this.activity = activity;
		this.rows = rows;
	}

	@Override
	public void run() {
		// Uses the same ChiData.showChi as the other chi tasks.
		ChiData.showChi(activity, rows);
	}
}
