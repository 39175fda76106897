package com.ixnevan.games.songbai;

/**
 * End of the deal: the deck in the middle goes.
 */
final class DealFinishedTask implements Runnable {
	final TienlenActivity activity;

	DealFinishedTask(TienlenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Only the deck goes, and the dealt cards stay at their seats.
		activity.cardController.hideCenterCard();
	}
}
