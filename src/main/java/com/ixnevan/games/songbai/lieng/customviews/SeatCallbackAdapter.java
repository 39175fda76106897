/*
 * Receives card state changes for a seat but ignores them: onStateChanged is empty and the seat is
 * only stored.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import com.ixnevan.customviews.game.CardStateListener;

final class SeatCallbackAdapter implements CardStateListener {

    final LiengSeat seat;

    SeatCallbackAdapter(LiengSeat seat) {
        this.seat = seat;
    }

    @Override
    public final void onStateChanged() {
    }
}
