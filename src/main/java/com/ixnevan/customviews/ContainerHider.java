package com.ixnevan.customviews;

/**
 * Runnable that hides the seat's win alert.
 */
final class ContainerHider implements Runnable {
  final SeatContainer container;

  ContainerHider(SeatContainer container) {
    this.container = container;
  }

  public final void run() {
    // 8 is View.GONE, so the alert also gives up its layout space.
    container.seat.winAlert.setVisibility(8);
  }
}
