/*
 * Runnable that, when run on whatever thread executes it, calls startNewRound on the activity it
 * was built with.
 */
package com.ixnevan.games.songbai;

final class ActivityRefreshTask implements Runnable {
	final BaiToActivity activity;
    ActivityRefreshTask(BaiToActivity baitoActivity) {
        activity = baitoActivity;
    }

    @Override
    public final void run() {
        activity.startNewRound();
    }
}
