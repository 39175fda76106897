/*
 * Passes a click on the view to the activity's onSeatClicked with the seat bound at construction,
 * whichever view was clicked.
 */
package com.ixnevan.games.songbai;

import android.view.View;

import com.ixnevan.customviews.BaiVietSeat;

final class SeatClickListener implements View.OnClickListener {
    SeatClickListener(BaiVietActivity activity, BaiVietSeat seat) {
        this.activity = activity;
        this.seat = seat;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onSeatClicked(this.seat);
    }

    final BaiVietSeat seat;
    final BaiVietActivity activity;
}
