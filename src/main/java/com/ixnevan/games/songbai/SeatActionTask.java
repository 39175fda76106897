package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.MauBinhSeat;
import com.ixnevan.utils.ChainedException;

/**
 * Runnable that animates a card to a seat and adds a face-down card to it when the move completes.
 */
final class SeatActionTask implements Runnable {
    final MauBinhActivity activity;
    final MauBinhSeat seat;

    SeatActionTask(final MauBinhActivity mauBinhActivity, final MauBinhSeat mauBinhSeat) {
        this.activity = mauBinhActivity;
        this.seat = mauBinhSeat;
    }

    @Override
    public final void run() {
        try {
            // A ChainedException is swallowed, so neither the move nor the added card happens.
            this.activity.cardController.moveCardToSeat(this.seat, new SeatActionCallback2(this), this.activity.resumed);
        } catch (ChainedException ex) {
        }
    }
}
