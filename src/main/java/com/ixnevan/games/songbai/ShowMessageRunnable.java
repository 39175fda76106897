package com.ixnevan.games.songbai;

/**
 * Despite its name, this removes the given player.
 */
final class ShowMessageRunnable implements Runnable {
    ShowMessageRunnable(BaiVietActivity activity, String playerId) {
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
