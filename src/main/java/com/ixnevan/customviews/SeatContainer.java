package com.ixnevan.customviews;

import android.view.animation.Animation;

/**
 * Listener of the seat's win-alert fade-out: when the fade ends, the alert is hidden.
 */
public final class SeatContainer implements Animation.AnimationListener {
  final SeatGeneral seat;

  public SeatContainer(SeatGeneral seat) {
    this.seat = seat;
  }

  public final void onAnimationStart(Animation animation) {
  }

  public final void onAnimationRepeat(Animation animation) {
  }

  public final void onAnimationEnd(Animation animation) {
    // Hiding goes through a posted ContainerHider, so it runs after this animation callback has
    // returned.
    seat.handler.post(new ContainerHider(this));
  }
}
