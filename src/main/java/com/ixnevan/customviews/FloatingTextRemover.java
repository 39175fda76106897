package com.ixnevan.customviews;

import android.view.animation.Animation;
import android.widget.TextView;

/**
 * Listener of the floating text's hide animation: when it ends, the text is taken off the seat.
 */
final class FloatingTextRemover implements Animation.AnimationListener {
  /**
   * The seat whose handler runs the removal, and the text view to take off it.
   */
  final SeatGeneral parent;
  final TextView view;

  FloatingTextRemover(SeatGeneral parent, TextView view) {
    this.parent = parent;
    this.view = view;
  }

  public final void onAnimationStart(Animation animation) {
  }

  public final void onAnimationRepeat(Animation animation) {
  }

  public final void onAnimationEnd(Animation animation) {
    // Posted, since a view must not be removed while its parent is still drawing the animation.
    parent.handler.post(new ViewRemover(this));
  }
}
