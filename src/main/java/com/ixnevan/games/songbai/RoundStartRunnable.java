package com.ixnevan.games.songbai;

/**
 * Start of one pot's payout: the chips are shown again.
 */
final class RoundStartRunnable implements Runnable {
	final BaiToActivity activity;

	RoundStartRunnable(BaiToActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Only enables the chips; no amount or seat is touched here.
		activity.chipController.setChipsEnabled(true);
	}
}
