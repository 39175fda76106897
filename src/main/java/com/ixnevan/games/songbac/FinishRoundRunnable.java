/*
 * Resets the table when a round ends. It hides the status view, clears the chips from the layout,
 * and then reapplies the control state for the user's role.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.customviews.GameChipControllerSongBac;
import org.json.JSONArray;

/** The round is done: the table waits for the next round. */
final class FinishRoundRunnable implements Runnable {
	final SicboGameActivity activity;
	final JSONArray messages;

	FinishRoundRunnable(SicboGameActivity activity, JSONArray messages) {
		this.activity = activity;
		this.messages = messages;
	}

	@Override
	public final void run() {
		activity.hideStatusView();
		((GameChipControllerSongBac) activity.chipController).resetChips();
		activity.setControlState();
	}
}
