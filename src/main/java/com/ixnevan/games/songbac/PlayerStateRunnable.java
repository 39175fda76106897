package com.ixnevan.games.songbac;

/** A player's state changed: the controls follow the user's role. */
final class PlayerStateRunnable implements Runnable {
	final SicboGameActivity activity;

	PlayerStateRunnable(SicboGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Recomputes every control from the activity's state; this runnable carries no data.
		activity.setControlState();
	}
}
