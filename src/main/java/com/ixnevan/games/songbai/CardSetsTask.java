package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.CardGroup;
import com.ixnevan.games.songbai.maubinh.customviews.PlayerSeat;

/**
 * One of the server's arrangements (auto-arrange): the cards go into the rows with their hand names, and the user can still move them.
 */
final class CardSetsTask implements Runnable {
	final MauBinhActivity activity;
	final int code;
	final String message;
	final CardGroup[] groups;

	CardSetsTask(final MauBinhActivity activity, final int code, final String message, final CardGroup[] groups) {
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
			MauBinhActivity.applySortLayout(activity, true);
			activity.actionControls4.setActionType(7);
		}
	}
}
