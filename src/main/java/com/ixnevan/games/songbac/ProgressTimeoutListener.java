package com.ixnevan.games.songbac;

/** The round countdown ran out: no more bets until the next round. */
final class ProgressTimeoutListener implements Runnable {
	final SongBacActivity activity;

	ProgressTimeoutListener(SongBacActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Type 1 is the no-more-bets mode of the controls.
		activity.actionControls2.setActionType(1);
	}
}
