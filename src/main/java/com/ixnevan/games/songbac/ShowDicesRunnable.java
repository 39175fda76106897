package com.ixnevan.games.songbac;

import org.json.JSONArray;

/** Shakes the cup and shows the round's three dice; they go in front of the history. */
final class ShowDicesRunnable implements Runnable {
	final SicboGameActivity activity;
	final JSONArray dice;

	ShowDicesRunnable(SicboGameActivity activity, JSONArray dice) {
		this.activity = activity;
		this.dice = dice;
	}

	@Override
	public final void run() {
		activity.animForDices(dice);
		// Only the first three entries are used; a missing one shows as 0, e.g. "2-4-0".
		activity.historyLabel.addResult(dice.optInt(0) + "-" + dice.optInt(1) + "-" + dice.optInt(2), activity.maxHistoryCount);
	}
}
