package com.ixnevan.games.songbai;

import org.json.JSONArray;

/**
 * End of the round: the table is cleared and the start button shows again.
 */
final class GameEndTask implements Runnable {
	final TienlenActivity activity;
	final JSONArray array;

	GameEndTask(TienlenActivity activity, JSONArray array) {
		this.activity = activity;
		this.array = array;
	}

	@Override
	public final void run() {
		activity.cardController.clearCards();
		// Hints from this round are dropped so none carry into the next.
		activity.handQueue.clear();
		activity.actionControls5.setActionType(1);
	}
}
