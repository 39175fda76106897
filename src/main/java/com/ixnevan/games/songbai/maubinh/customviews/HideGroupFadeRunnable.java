/*
 * Takes a layout out of a GameCardHideGroup, then runs a fade from full opacity to transparent on
 * it, lasting the MaubinhShowChiAnimDuration integer resource in milliseconds; the removal happens
 * before the animation starts.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import com.malaysia.developing.R;

final class HideGroupFadeRunnable implements Runnable {
   final GameCardHideGroup group;
   final LinearLayout layout;

   HideGroupFadeRunnable(final GameCardHideGroup paramGameCardHideGroup, final LinearLayout paramLinearLayout) {
      this.group = paramGameCardHideGroup;
      this.layout = paramLinearLayout;
   }

   @Override
   public final void run() {
      this.group.removeView(this.layout);
      final AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
      localAlphaAnimation
            .setDuration(this.group.getResources().getInteger(
                  R.integer.MaubinhShowChiAnimDuration));
      this.layout.startAnimation(localAlphaAnimation);
   }
}
