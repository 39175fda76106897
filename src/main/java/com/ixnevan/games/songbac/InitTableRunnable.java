package com.ixnevan.games.songbac;

import com.ixnevan.games.model.BetEntry;
import com.ixnevan.games.songbac.sicbo.customviews.GameActionControlsSicbo;
import com.ixnevan.games.table.GameState;

/** Once the table is laid out: the user's bets of the running round on their cells. */
final class InitTableRunnable implements Runnable {
	final SicboGameActivity activity;
	final GameState table;

	InitTableRunnable(SicboGameActivity activity, GameState table) {
		this.activity = activity;
		this.table = table;
	}

	@Override
	public final void run() {
		// With no bets list the step goes straight to onLayoutReady.
		if (table.bets != null) {
			for (BetEntry bet : table.bets) {
				((GameActionControlsSicbo) activity.actionControls2).updateBet(bet.key, 1, bet.amount, -1);
			}
		}
		// Runs after the bets are set, so the layout step finds them on their cells.
		activity.onLayoutReady();
	}
}
