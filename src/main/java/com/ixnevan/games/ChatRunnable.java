/*
 * Carries an SVE chat push, the player id and its text, from the connection's thread onto the
 * activity's handler.
 */
package com.ixnevan.games;

/**
 * Shows a chat line that the server pushed.
 */
final class ChatRunnable implements Runnable {
    final GameActivity activity;
    final String playerId;
    final String message;

    ChatRunnable(final GameActivity activity, final String playerId, final String message) {
        this.activity = activity;
        this.playerId = playerId;
        this.message = message;
    }

    @Override
    public final void run() {
        // Shows the line by the player's seat, keeps it in the history and broadcasts it.
        this.activity.showChat(this.playerId, this.message);
    }
}
