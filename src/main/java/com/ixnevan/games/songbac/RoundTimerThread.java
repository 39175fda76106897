package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.customviews.SongbacProgressView;

/** Closes the betting of a player who is not the banker when the round's countdown has run out. */
final class RoundTimerThread extends Thread {
	final SicboGameActivity activity;

	RoundTimerThread(SicboGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			// Reads totalTime once at start; a later setTotalTime does not change this wait.
			sleep(SongbacProgressView.totalTime);
		} catch (InterruptedException e) {
			// An interrupt cancels the close.
			return;
		}
		activity.handler.post(new RoundEndRunnable(activity));
	}
}
