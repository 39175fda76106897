package com.ixnevan.games.songbac;

/** The user is the banker of the running round: the banker's controls. */
final class DealerSyncRunnable implements Runnable {
	final SicboGameActivity activity;

	DealerSyncRunnable(SicboGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Type 2 is the banker's control type.
		activity.actionControls2.setActionType(2);
	}
}
