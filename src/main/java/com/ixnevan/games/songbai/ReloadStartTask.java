package com.ixnevan.games.songbai;

/**
 * Reload of the seats: the controls go until the table is in again.
 */
final class ReloadStartTask implements Runnable {
	final TienlenActivity activity;

	ReloadStartTask(TienlenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The controls stay hidden until a later action type is set.
		activity.actionControls5.setActionType(-1);
	}
}
