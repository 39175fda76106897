package com.ixnevan.games.songbac;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.SeatSelectionListener;
import com.ixnevan.utils.NumberFormatter;

/** A tap on a player's seat shows the player's name and money. */
final class PlayerSeatObserver implements SeatSelectionListener {
	final SongBacActivity activity;
	final SeatGeneral seat;

	PlayerSeatObserver(SongBacActivity activity, SeatGeneral seat) {
		this.activity = activity;
		this.seat = seat;
	}

	@Override
	public final void onSeatSelected(SeatGeneral selected) {
		// Shows the seat given at construction, not the selected argument; cash is read at tap
		// time.
		activity.showMessage(seat.playerInfo.text + ": " + NumberFormatter.formatDefault(seat.getCash()));
	}
}
