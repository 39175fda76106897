/*
 * Seat click listener whose onClick leaves the seat and the tapped view unchanged.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import android.view.View;

final class SeatClickListener implements View.OnClickListener{
	final PlayerSeat seat;
	
	SeatClickListener(final PlayerSeat seat) {
		this.seat = seat;
	}

	@Override
	public void onClick(View v) {
	}
}
