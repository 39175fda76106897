/*
 * Prepares the table for a new round. It resets the current user's layout and the action controls,
 * and clears the status and card input of every active seat. It then cancels the countdown and
 * hides the timer.
 */
package com.ixnevan.games.songbai;

import android.view.View;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.gnau.customviews.GnauSeat;
import com.ixnevan.games.songbai.gnau.customviews.PlayerSeat;

import java.util.Enumeration;

final class ResetRoundTask implements Runnable {
	final GnauActivity activity;

	ResetRoundTask(GnauActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// UI
		PlayerSeat mySeat = (PlayerSeat) this.activity.seatsByPlayer.get(this.activity.app.getCurrentUser().text);
		// The sort layout is applied only when the user's seat exists and is active, while the
		// controls are set to type 5 in every case.
		if (mySeat != null && mySeat.active) {
			GnauActivity.applySortLayout(this.activity, false);
		}
		this.activity.gameActionControls.setActionType(5);

		// Seats
		Enumeration<SeatGeneral> seats = this.activity.seatsByPlayer.elements();
		while (seats.hasMoreElements()) {
			GnauSeat seat = (GnauSeat) seats.nextElement();
			// Inactive seats keep their status, cards and card state.
			if (seat.active) {
				seat.showStatusText(0);
				seat.setCardsEnabled(false);
				seat.onStart();
				seat.setHideCards(false);
			}
		}

		this.activity.cancelCountdown();
		this.activity.timerView.reset();
		this.activity.timerView.setVisibility(View.GONE);
	}
}
