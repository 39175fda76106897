package com.ixnevan.customviews;

import android.view.View;

/**
 * Click listener that reports its seat to the seat's own click callback.
 */
final class SeatButtonClickListener implements View.OnClickListener {
  final SeatGeneral seat;

  SeatButtonClickListener(SeatGeneral seat) {
    this.seat = seat;
  }

  public final void onClick(android.view.View x) {
    seat.seatClickCallback.onSeatSelected(seat);
  }
}
