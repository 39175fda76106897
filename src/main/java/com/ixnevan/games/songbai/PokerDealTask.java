package com.ixnevan.games.songbai;

/**
 * After a deal: the center cards of the last hand leave the table.
 */
final class PokerDealTask implements Runnable {
	final PokerActivity activity;

	PokerDealTask(PokerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Runs after a deal, so the last hand's center cards do not stay up.
		activity.cardController.clearCenterCards();
	}
}
