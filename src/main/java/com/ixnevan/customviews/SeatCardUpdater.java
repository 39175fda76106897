/*
 * Runnable posted by SeatCardObserver that sets the delivered object as the seat's gift image. It
 * must be a Bitmap or null.
 */
package com.ixnevan.customviews;

import android.graphics.Bitmap;

final class SeatCardUpdater implements Runnable {
  final SeatCardObserver observer;
  final Object bitmap;

  SeatCardUpdater(SeatCardObserver obs, Object bitmap) {
    this.observer = obs;
    this.bitmap = bitmap;
  }

  public final void run() {
    observer.seat.gift.setImageBitmap((Bitmap) bitmap);
  }
}
