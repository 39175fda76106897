/*
 * Runnable posted by SeatAvatarObserver that sets the delivered object as the seat's avatar. A
 * non-Bitmap object throws ClassCastException.
 */
package com.ixnevan.customviews;

import android.graphics.Bitmap;

final class SeatAvatarUpdater implements Runnable {
  final SeatAvatarObserver observer;
  final Object bitmap;

  SeatAvatarUpdater(SeatAvatarObserver obs, Object bitmap) {
    this.observer = obs;
    this.bitmap = bitmap;
  }

  public final void run() {
    observer.seat.avatar.setImageBitmap((Bitmap) bitmap);
  }
}
