/*
 * Runnable that refreshes the given Gnau seat in three steps, in this order: it checks the seat,
 * adds the cards from the activity's userInfo, and then resets its cards.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.gnau.customviews.PlayerSeat;
import com.ixnevan.utils.ChainedException;

final class SeatResetTask implements Runnable {
    final GnauActivity activity;
    final PlayerSeat seat;

    SeatResetTask(GnauActivity gnauActivity, PlayerSeat playerSeat) {
        this.activity = gnauActivity;
        this.seat = playerSeat;
    }

    @Override
    public final void run() {
        this.seat.checkSeat();
        // The cards are read from userInfo when the task runs, not when it is constructed.
        this.seat.addCards(this.activity.userInfo.cards);
        this.seat.resetCards();
    }
}
