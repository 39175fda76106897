/*
 * Finishes a card move: when the animation ends, the card's margins are set to the target point so
 * its layout matches where it was animated, the optional observer is told, and the card's flagged
 * marker, set while the animation runs, is cleared.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.ixnevan.games.songbai.phom.customviews.CardView;

import java.util.Observer;

final class CardMoveAnimationListener implements Animation.AnimationListener {
   final MauBinhUserCard userCard;
   final CardView cardView;
   final float targetX;
   final float targetY;
   final Observer observer;

   CardMoveAnimationListener(final MauBinhUserCard paramMauBinhUserCard, final CardView paramCardView, final float paramFloat1, final float paramFloat2, final Observer paramObserver) {
      this.userCard = paramMauBinhUserCard;
      this.cardView = paramCardView;
      this.targetX = paramFloat1;
      this.targetY = paramFloat2;
      this.observer = paramObserver;
   }

   @Override
   public final void onAnimationEnd(final Animation paramAnimation) {
      // The cast assumes the card sits in a RelativeLayout; target coordinates are truncated to
      // whole pixels.
      final RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) this.cardView.getLayoutParams();
      localLayoutParams.setMargins((int) this.targetX, (int) this.targetY, 0, 0);
      this.cardView.setLayoutParams(localLayoutParams);
      // The observer is optional and receives null for both arguments.
      if (this.observer != null) {
         this.observer.update(null, null);
      }
      this.cardView.flagged = false;
   }

   @Override
   public final void onAnimationRepeat(final Animation paramAnimation) {
   }

   @Override
   public final void onAnimationStart(final Animation paramAnimation) {
      this.cardView.flagged = true;
   }
}
