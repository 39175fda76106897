/*
 * One-shot observer that posts the delivered bitmap for the seat's gift view, then unregisters
 * itself.
 */
package com.ixnevan.customviews;

import java.util.Observable;
import java.util.Observer;

final class SeatCardObserver implements Observer {
  final SeatGeneral seat;

  SeatCardObserver(SeatGeneral seat) {
    this.seat = seat;
  }

  public final void update(Observable x, Object y) {
    seat.handler.post(new SeatCardUpdater(this, y));
    x.deleteObserver(this);
  }
}
