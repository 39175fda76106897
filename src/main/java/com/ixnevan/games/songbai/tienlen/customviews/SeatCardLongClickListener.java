/*
 * Starts a drag of a card on long press, but only when no drag is running, the card isn't selected
 * and the view is in touch mode. Returning false leaves the long press unconsumed.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import android.view.View;

import com.ixnevan.games.songbai.phom.customviews.CardView;
import com.ixnevan.utils.Logger;

final class SeatCardLongClickListener implements View.OnLongClickListener {
  final PlayerSeat seat;

  SeatCardLongClickListener(PlayerSeat seat) {
    this.seat = seat;
  }

  @Override
  public final boolean onLongClick(View inView) {
    CardView cardView = (CardView) inView;
    if (seat.dragController.isDragging()) {//isDragging
      return false;
    }
    if (cardView.isSelected()) {//isSelected
      return false;
    }
    // Runs before the touch-mode check, so the selection is cleared even when no drag starts.
    seat.cardRowController.clearSelection();
    if (!cardView.isInTouchMode()) {//!isInTouchMode
      Logger.logWithTag("View", "!view.isInTouchMode()");
      return false;
    }
    seat.dragController.setActionControls(seat.actionControls);
    return seat.startDrag(inView);
  }
}
