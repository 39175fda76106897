package com.ixnevan.games.songbai;

import android.view.View;

import com.ixnevan.games.songbai.gnau.customviews.GnauSeat;

/**
 * Forwards a click on one seat to the activity.
 */
final class SeatClickListener implements View.OnClickListener {
    SeatClickListener(GnauActivity activity, GnauSeat seat) {
        this.activity = activity;
        this.seat = seat;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onSeatClicked(this.seat);
    }

    final GnauSeat seat;
    final GnauActivity activity;
}
