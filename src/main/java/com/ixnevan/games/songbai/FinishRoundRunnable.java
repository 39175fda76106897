package com.ixnevan.games.songbai;

/**
 * Last stage of a round's end: the pot is emptied and the empty places show their buttons.
 */
final class FinishRoundRunnable implements Runnable {
	final BaiToActivity activity;

	FinishRoundRunnable(BaiToActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The pot is set to zero before the seats refresh.
		activity.chipController.setTotalBet(0);
		activity.refreshSeats();
		synchronized (activity.lock) {
			// This wakes the thread waiting on this last stage.
			activity.lock.notify();
		}
	}
}
