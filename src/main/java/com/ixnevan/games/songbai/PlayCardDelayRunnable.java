/*
 * Finishes a played card after the short delay. Outside the chi phase it clears the seat's cards,
 * re-sorts the layout and sets action type 7, and then, whether or not that branch ran, it
 * notifies the activity's lock.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.gnau.customviews.PlayerSeat;

final class PlayCardDelayRunnable implements Runnable {
    PlayCardDelayRunnable(PlayCardCallback callback, PlayerSeat seat) {
        this.callback = callback;
        this.seat = seat;
    }

    @Override
    public final void run() {
        // During the chi phase the seat is left untouched, but the notify below still happens.
        if(!this.callback.activity.chiPhaseActive) {
            this.seat.clearCards();
            GnauActivity.applySortLayout(this.callback.activity, true);
            this.callback.activity.gameActionControls.setActionType(7);
        }

        // wake the thread waiting for the card animation to finish
        synchronized(this.callback.activity.lock) {
            this.callback.activity.lock.notify();
        }
    }

    final PlayerSeat seat;
    final PlayCardCallback callback;
}
