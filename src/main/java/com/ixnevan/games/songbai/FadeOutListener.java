package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.SeatSelectionListener;

/**
 * A tap on a player's seat, passed on to the screen's seat callback.
 */
final class FadeOutListener implements SeatSelectionListener {
	final BaiToActivity activity;
	final SeatGeneral seat;

	FadeOutListener(BaiToActivity activity, SeatGeneral seat) {
		this.activity = activity;
		this.seat = seat;
	}

	@Override
	public final void onSeatSelected(SeatGeneral selected) {
		// The seat given at construction is passed on, not the one reported. Without a callback
		// nothing happens.
		if (activity.clickCallback != null) {
			activity.clickCallback.onSeatSelected(seat);
		}
	}
}
