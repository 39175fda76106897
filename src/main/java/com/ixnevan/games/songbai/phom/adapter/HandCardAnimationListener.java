/*
 * Finishes one card's slide in an arrangement: when the translate animation ends, the saved params
 * for the card's new position are applied, its left margin is set to match, and it is deselected;
 * start and repeat events do nothing.
 */
package com.ixnevan.games.songbai.phom.adapter;

import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.ixnevan.games.songbai.phom.customviews.CardView;

final class HandCardAnimationListener implements Animation.AnimationListener {
   final HandCardAdapter adapter;
   final CardView card;
   final LinearLayout.LayoutParams params;

   HandCardAnimationListener(final HandCardAdapter paramHandCardAdapter, final CardView paramCardView,
         final LinearLayout.LayoutParams paramLayoutParams) {
      this.adapter = paramHandCardAdapter;
      this.card = paramCardView;
      this.params = paramLayoutParams;
   }

   @Override
   public final void onAnimationEnd(Animation paramAnimation) {
      // These params are copies taken before the container was cleared, so the card gets the size
      // and margins of the card that held this position before.
      this.card.applyLayoutParams(this.params);
      this.card.setLeftMargin(this.params.leftMargin);
      this.card.setSelected(false);
   }

   @Override
   public final void onAnimationRepeat(Animation paramAnimation) {
   }

   @Override
   public final void onAnimationStart(Animation paramAnimation) {
   }
}
