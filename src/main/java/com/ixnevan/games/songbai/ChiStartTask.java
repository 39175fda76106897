package com.ixnevan.games.songbai;

/**
 * The compare starts: arranging ends, the buttons and the timer go.
 */
final class ChiStartTask implements Runnable {
	final MauBinhActivity activity;

	ChiStartTask(final MauBinhActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Only the user's seat has rows that can be locked.
		if (activity.seatsByPlayer.containsKey(activity.app.getCurrentUser().text)) {
			MauBinhActivity.applySortLayout(activity, false);
		}
		// Type -1 leaves no buttons on the bar.
		activity.actionControls4.setActionType(-1);
		activity.timer.hide();
	}
}
