/*
 * Runnable that asks the MauBinh card controller to send a hidden card to the given seat. It
 * passes the activity's resumed flag and a SeatActionCallback2, whose onCardSent reveals a default
 * card on that seat.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.MauBinhSeat;

final class SeatActionTask implements Runnable {
    final MauBinhActivity activity;
    final MauBinhSeat seat;

    SeatActionTask(final MauBinhActivity mauBinhActivity, final MauBinhSeat mauBinhSeat) {
        this.activity = mauBinhActivity;
        this.seat = mauBinhSeat;
    }

    @Override
    public final void run() {
        this.activity.cardController.sendHideCard(this.seat, new SeatActionCallback2(this), this.activity.resumed);
    }
}
