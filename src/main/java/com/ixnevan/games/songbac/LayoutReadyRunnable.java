package com.ixnevan.games.songbac;

/** The table is laid out: the controls follow the user's role. */
final class LayoutReadyRunnable implements Runnable {
	final SicboGameActivity activity;

	LayoutReadyRunnable(SicboGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// This is the same step that FinishRoundRunnable ends with.
		activity.setControlState();
	}
}
