/*
 * Runnable that sends a hidden card to its MauBinh seat through the card controller. It passes the
 * activity's resumed flag and a SeatTapCallback that reveals a default card on that seat.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.MauBinhSeat;

final class SeatTapTask implements Runnable {
    final MauBinhActivity activity;
    final MauBinhSeat seat;

    SeatTapTask(MauBinhActivity mauBinhActivity, MauBinhSeat mauBinhSeat) {
        this.activity = mauBinhActivity;
        this.seat = mauBinhSeat;
    }

    @Override
    public final void run() {
        this.activity.cardController.sendHideCard(this.seat, new SeatTapCallback(this),
                this.activity.resumed);
    }
}
