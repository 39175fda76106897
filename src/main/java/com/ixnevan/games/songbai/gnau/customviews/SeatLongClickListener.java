/*
 * Long-press starts a drag only if the drag controller isConsumed and the view is in touch mode;
 * false leaves the press unconsumed.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import android.view.View;

final class SeatLongClickListener implements View.OnLongClickListener{
	final PlayerSeat seat;
	
	SeatLongClickListener(final PlayerSeat seat) {
		this.seat = seat;
	}

	@Override
	public boolean onLongClick(View v) {
	      if (seat.dragController.isConsumed() && v.isInTouchMode()) {
		         return seat.startDrag(v);
		      } else {
		         return false;
		      }
	}
}
