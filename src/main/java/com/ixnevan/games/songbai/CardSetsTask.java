package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.CardGroup;
import com.ixnevan.games.songbai.maubinh.customviews.PlayerSeat;

/**
 * One of the server's arrangements (auto-arrange): the cards go into the rows with their hand names, and the user can still move them.
 */
class CardSetsTask implements Runnable {
	final MauBinhActivity activity;
	final int code;
	final String message;
	final CardGroup[] groups;
	/** Whether the rows stay movable, and the action bar's state afterwards. */
	final boolean movable;
	/**
	 * This is the action bar type set after the rows show: 7 for auto-arrange and 8 for the
	 * submitted result.
	 */
	final int actionType;

	CardSetsTask(final MauBinhActivity activity, final int code, final String message, final CardGroup[] groups) {
		// For auto-arrange the rows stay movable and the bar becomes type 7.
		this(activity, code, message, groups, true, 7);
	}

	CardSetsTask(final MauBinhActivity activity, final int code, final String message, final CardGroup[] groups,
			final boolean movable, final int actionType) {
		this.activity = activity;
		this.code = code;
		this.message = message;
		this.groups = groups;
		this.movable = movable;
		this.actionType = actionType;
	}

	@Override
	public final void run() {
		PlayerSeat seat = (PlayerSeat) activity.seatsByPlayer.get(activity.app.getCurrentUser().text);
		// Nothing changes when the user has no seat at this table.
		if (seat != null) {
			seat.showUserResult(code, message, groups);
			// The sort layout follows movable, so only rows that can still move are laid out for
			// moving.
			MauBinhActivity.applySortLayout(activity, movable);
			activity.actionControls4.setActionType(actionType);
		}
	}
}
