/*
 * One-shot observer. The first notification posts the delivered bitmap to the seat's handler, then
 * the observer unregisters from the observable.
 */
package com.ixnevan.customviews;

import java.util.Observable;
import java.util.Observer;

public final class SeatAvatarObserver implements Observer {
  final SeatGeneral seat;

  public SeatAvatarObserver(SeatGeneral seat) {
    this.seat = seat;
  }

  public final void update(Observable x, Object y) {
    seat.handler.post(new SeatAvatarUpdater(this, y));
    x.deleteObserver(this);
  }
}
