package com.ixnevan.games.songbai;

/**
 * Reload of the seats done: the empty places are shown again.
 */
final class ReloadFinishTask implements Runnable {
	final TienlenActivity activity;

	ReloadFinishTask(TienlenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Redraws all seats once the reloaded table state is in.
		activity.refreshSeats();
	}
}
