/*
 * Asks the card controller to send a face-down card to the given Gnau seat; once it is sent,
 * SeatPlaceCallback adds a blank hidden card to that seat.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.gnau.customviews.GnauSeat;
import com.ixnevan.utils.ChainedException;

final class PlaceSeatRunnable implements Runnable {
    PlaceSeatRunnable(GnauActivity activity, GnauSeat seat) {
        this.activity = activity;
        this.seat = seat;
    }

    @Override
    public final void run() {
        this.activity.cardController.sendHideCard(this.seat, new SeatPlaceCallback(this), this.activity.resumed);

    }

    final GnauSeat seat;
    final GnauActivity activity;
}
