/*
 * Click listener that reports its seat to a listener fixed at construction, unlike
 * SeatButtonClickListener, which uses the seat's callback.
 */
package com.ixnevan.customviews;

import android.view.View;

final class SeatSelectionClickListener implements View.OnClickListener {
  final SeatGeneral seat;
  final SeatSelectionListener listener;

  SeatSelectionClickListener(SeatGeneral seat, SeatSelectionListener listener) {
    this.seat = seat;
    this.listener = listener;
  }

  public final void onClick(android.view.View x) {
    listener.onSeatSelected(seat);
  }
}
