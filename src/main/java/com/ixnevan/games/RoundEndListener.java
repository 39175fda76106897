package com.ixnevan.games;

/**
 * Holds the screen that a round-end push is handed to.
 */
final class RoundEndListener {
    /**
     * Set once in the constructor.
     */
    final GameActivity activity;

    RoundEndListener(final GameActivity activity) {
        this.activity = activity;
    }
}
