package com.ixnevan.customviews;

import android.view.View;

/**
 * Runnable that hides the seat's win alert.
 */
final class ContainerHider implements Runnable {
  final SeatContainer container;

  ContainerHider(SeatContainer container) {
    this.container = container;
  }

  public final void run() {
    // GONE, so the alert also gives up its layout space.
    container.seat.winAlert.setVisibility(View.GONE);
  }
}
