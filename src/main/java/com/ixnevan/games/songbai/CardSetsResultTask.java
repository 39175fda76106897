package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.CardGroup;
import com.ixnevan.games.songbai.maubinh.customviews.PlayerSeat;

/**
 * The server's answer to the submitted rows: they are shown with their hand names and the table waits for the compare (re-arrange button).
 */
final class CardSetsResultTask implements Runnable {
	final MauBinhActivity activity;
	final int code;
	final String message;
	final CardGroup[] groups;

	CardSetsResultTask(final MauBinhActivity activity, final int code, final String message, final CardGroup[] groups) {
		this.activity = activity;
		this.code = code;
		this.message = message;
		this.groups = groups;
	}

	@Override
	public void run() {
		PlayerSeat seat = (PlayerSeat) activity.seatsByPlayer.get(activity.app.getCurrentUser().text);
		if (seat != null) {
			seat.showUserResult(code, message, groups);
			MauBinhActivity.applySortLayout(activity, false);
			activity.actionControls4.setActionType(8);
		}
	}
}
