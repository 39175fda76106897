/*
 * Click listener that passes its seat to the seat's own seatClickCallback, which is read at click
 * time.
 */
package com.ixnevan.customviews;

import android.view.View;

public final class SeatButtonClickListener implements View.OnClickListener {
  final SeatGeneral seat;

  public SeatButtonClickListener(SeatGeneral seat) {
    this.seat = seat;
  }

  public final void onClick(android.view.View x) {
    seat.seatClickCallback.onSeatSelected(seat);
  }
}
