package com.ixnevan.games.songbai;

/**
 * After a round: the user is no longer in the round, and the empty seats show again.
 */
final class RoundEndRunnable implements Runnable {
	final BaiVietActivity activity;

	RoundEndRunnable(BaiVietActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// seated is cleared before refreshSeats runs, so the refresh already sees the new value.
		activity.seated = false;
		activity.refreshSeats();
	}
}
