package com.ixnevan.games.songbai;

import com.ixnevan.customviews.BaiVietSeat;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.SeatSelectionListener;

/**
 * A tap on a Mau Binh seat goes to the table's seat tap (the player's profile).
 */
final class SeatClickCallback implements SeatSelectionListener {
	final MauBinhActivity activity;
	final BaiVietSeat seat;

	SeatClickCallback(final MauBinhActivity activity, final BaiVietSeat seat) {
		this.activity = activity;
		this.seat = seat;
	}

	@Override
	public void onSeatSelected(SeatGeneral selected) {
		// Reports the seat bound at construction and ignores selected, so each callback stands for
		// one fixed seat.
		activity.onSeatClicked(seat);
	}
}
