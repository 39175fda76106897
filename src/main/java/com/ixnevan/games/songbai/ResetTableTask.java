/*
 * Clears the table after a round. It resets the activity's ready and auto-move flags and returns
 * every seat to its starting state. It then refreshes the seats, resets the timer and clears the
 * result alerts. Finally it picks the action controls from the current user's seat.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.gnau.customviews.GnauSeat;
import com.ixnevan.utils.ChainedException;

import java.util.Enumeration;

final class ResetTableTask implements Runnable {
	final GnauActivity activity;

	ResetTableTask(GnauActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.isReady = false;
		this.activity.autoMoveEnabled = false;
		Enumeration<String> seats = this.activity.seatsByPlayer.keys();
		while (seats.hasMoreElements()) {
			String playerId = (String) seats.nextElement();
			GnauSeat gnauSeat = (GnauSeat) this.activity.seatsByPlayer.get(playerId);
			gnauSeat.revealed = false;
			gnauSeat.setBetting(false);
			gnauSeat.clearRound();
			try {
				if (false) {
					throw (ChainedException) null;
				}
				gnauSeat.checkSeat();
			} catch (ChainedException e) {
				e.printStackTrace();
			}
			// The second argument is true only for the current user's seat.
			gnauSeat.updateState(false, 
					playerId.equals(this.activity.app.getCurrentUser().text));
			gnauSeat.applyState(0);
			gnauSeat.setCardsEnabled(false);
			gnauSeat.onStart();
		}
		// This runs after the loop, so every seat has been reset before the refresh.
		this.activity.refreshSeats();
		this.activity.timerView.reset();
		this.activity.resultAlertController.clearAlerts();
		GnauSeat mySeat = (GnauSeat) this.activity.seatsByPlayer.get(this.activity.app.getCurrentUser().text);
		// A dealer gets control type 2, a seated non-dealer type 1, and a user with no seat type
		// -1.
		if (mySeat != null) {
			if (mySeat.isDealer()) {
				this.activity.gameActionControls.setActionType(2);
			} else {
				this.activity.gameActionControls.setActionType(1);
			}
		} else {
			this.activity.gameActionControls.setActionType(-1);
		}
	}
}
