/*
 * Passes a long press to the seat's handleCardDrop and returns its result, but only when the drag
 * helper's isConsumed is true and the view is in touch mode; otherwise the press is not consumed.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.View;

final class SeatLongClickListener implements View.OnLongClickListener {
   final PlayerSeat seat;

   SeatLongClickListener(final PlayerSeat paramPlayerSeat) {
      this.seat = paramPlayerSeat;
   }

   @Override
   public final boolean onLongClick(final View paramView) {
      if (this.seat.dragHelper.isConsumed()) {
         if (paramView.isInTouchMode()) {
            return this.seat.handleCardDrop(paramView);
         }
         return false;
      }
      return false;
   }
}
