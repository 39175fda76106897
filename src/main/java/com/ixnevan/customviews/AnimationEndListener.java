package com.ixnevan.customviews;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listener of the winner image's fade-in: when it ends, the image stays shown.
 */
final class AnimationEndListener implements Animation.AnimationListener {
  final GameAlertWin alert;

  AnimationEndListener(GameAlertWin alert) {
    this.alert = alert;
  }

  public final void onAnimationStart(Animation animation) {
  }

  public final void onAnimationRepeat(Animation animation) {
  }

  public final void onAnimationEnd(Animation animation) {
    // Showing the image when the animation ends keeps it visible after the animation stops.
    alert.winnerView.setVisibility(View.VISIBLE);
  }
}
