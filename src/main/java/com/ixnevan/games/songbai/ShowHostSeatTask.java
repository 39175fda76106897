/*
 * Marks a player's seat as betting and dealer if that seat exists. It shows a notice unless hostId
 * is the current user, and sets the action controls to type 2 when the activity's seated flag is
 * false.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.gnau.customviews.GnauSeat;
import com.malaysia.developing.R;

final class ShowHostSeatTask implements Runnable {
	final GnauActivity activity;
	final String playerId;
	final String hostId;

	ShowHostSeatTask(GnauActivity activity, String playerId, String hostId) {
		super();
		this.activity = activity;
		this.playerId = playerId;
		this.hostId = hostId;
	}

	@Override
	public void run() {
		GnauSeat hostSeat = (GnauSeat) this.activity.seatsByPlayer.get(this.playerId);
		if (hostSeat != null) {
			hostSeat.setBetting(true);
			hostSeat.setDealer(true);
		}
		// playerId picks the seat while hostId decides the notice, so the two can refer to
		// different players.
		if (!this.hostId.equals(this.activity.app.getCurrentUser().text)) {
			GnauActivity.showShortNotify(this.activity, this.activity.getString(R.string.gnau_show_you_are_host));
		}
		if (!this.activity.seated) {
			this.activity.gameActionControls.setActionType(2);
		}
	}
}
