/*
 * Removes a layout from a MauBinhUserCard, then fades it from full opacity to transparent over the
 * MaubinhShowChiAnimDuration integer resource in milliseconds, the removal coming before the fade
 * starts.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import com.malaysia.developing.R;

final class LayoutFadeOutRunnable implements Runnable {
   final MauBinhUserCard card;
   final LinearLayout layout;

   LayoutFadeOutRunnable(final MauBinhUserCard paramMauBinhUserCard, final LinearLayout paramLinearLayout) {
      this.card = paramMauBinhUserCard;
      this.layout = paramLinearLayout;
   }

   @Override
   public final void run() {
      card.removeView(layout);
      final AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
      localAlphaAnimation
            .setDuration(card.getResources().getInteger(R.integer.MaubinhShowChiAnimDuration));
      layout.startAnimation(localAlphaAnimation);
   }
}
