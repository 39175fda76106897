/*
 * Turns a click on whatever view it is attached to into a seat selection, passing the stored seat
 * to that seat's own seatClickCallback.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.view.View;

final class SeatClickListener implements View.OnClickListener {

    final LiengSeat seat;

    SeatClickListener(LiengSeat seat) {
        this.seat = seat;
    }

    @Override
    public final void onClick(View v) {
        seat.seatClickCallback.onSeatSelected(seat);
    }
}
