/*
 * When the alert animation ends, posts a ResultAlertStartRunnable at once and a
 * ResultAlertFinishRunnable later on the controller's handler; start and repeat events do nothing.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.malaysia.developing.R;

final class ResultAlertAnimationListener implements Animation.AnimationListener {
   final GameResultAlertControllerMauBinh controller;
   final ImageView imageView;

   ResultAlertAnimationListener(final GameResultAlertControllerMauBinh paramGameResultAlertControllerMauBinh, final ImageView paramImageView) {
      this.controller = paramGameResultAlertControllerMauBinh;
      this.imageView = paramImageView;
   }

   @Override
   public final void onAnimationEnd(final Animation paramAnimation) {
      this.controller.handler.post(new ResultAlertStartRunnable(this));
      // The delay is MaubinhShowChiDuration minus 600 ms: a 3000 resource gives 2400 ms, and a
      // value under 600 gives a negative delay, which Handler treats as zero.
      this.controller.handler.postDelayed(new ResultAlertFinishRunnable(this),
            this.controller.getResources().getInteger(R.integer.MaubinhShowChiDuration) - 600);
   }

   @Override
   public final void onAnimationRepeat(final Animation paramAnimation) {
   }

   @Override
   public final void onAnimationStart(final Animation paramAnimation) {
   }
}
