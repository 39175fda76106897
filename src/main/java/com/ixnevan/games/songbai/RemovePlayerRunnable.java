/*
 * Holds one player id so that the activity's removePlayer call can be passed on as a Runnable and
 * run later.
 */
package com.ixnevan.games.songbai;

/**
 * Removes the given player.
 */
final class RemovePlayerRunnable implements Runnable {
    RemovePlayerRunnable(BaiVietActivity activity, String playerId) {
        this.activity = activity;
        this.playerId = playerId;
    }

    @Override
    public final void run() {
        this.activity.removePlayer(this.playerId);
    }

    final String playerId;
    final BaiVietActivity activity;
}
