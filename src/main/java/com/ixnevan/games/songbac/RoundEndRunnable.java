package com.ixnevan.games.songbac;

/** The round is over: the countdown stops and no more bets are taken. */
final class RoundEndRunnable implements Runnable {
	final SicboGameActivity activity;

	RoundEndRunnable(SicboGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Same steps RoundStateRunnable takes when the time left reaches 0.
		activity.stopProgress();
		activity.actionControls2.setActionType(1);
	}
}
