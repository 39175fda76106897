package com.ixnevan.games.songbai;

/**
 * After a round's end: the seats and chips are reset for the next deal.
 */
final class ResetRoundRunnable implements Runnable {
	final BaiToActivity activity;

	ResetRoundRunnable(BaiToActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.resetTable();
		activity.chipController.clearChips();
		// Both raise amounts go back to zero, so no raise limit carries over into the next deal.
		activity.biggestRaiseCash = 0;
		activity.minRaiseCash = 0;
	}
}
