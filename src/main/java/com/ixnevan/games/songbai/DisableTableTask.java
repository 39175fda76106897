package com.ixnevan.games.songbai;

/**
 * Turns off the seats in the activity's seat holder view when run.
 */
final class DisableTableTask implements Runnable {
	final GnauActivity activity;

	DisableTableTask(GnauActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.seatHolderView.setSeatsEnabled(false);
	}
}
