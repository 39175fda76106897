/*
 * Shows one player's bets on the Sicbo table. For each bet whose key maps to a cell, it updates
 * that cell's total and places a chip moving from the source view's screen position to the cell.
 * The chip moves only when animation is enabled and the screen is resumed. When the bettor is the
 * user, the given balance becomes the user's money.
 */
package com.ixnevan.games.songbac;

import android.view.View;
import com.ixnevan.games.model.BetEntry;
import com.ixnevan.games.songbac.customviews.GameChipControllerSongBac;
import com.ixnevan.games.songbac.sicbo.customviews.GameActionControlsSicbo;
import com.ixnevan.games.songbac.sicbo.view.Cell;
import com.ixnevan.utils.NumberFormatter;

/** A player's bets ([key, .., cell total] each): a chip from where the player is to each cell, the cells' totals, the user's own bets and money. */
final class BetPlacementRunnable implements Runnable {
	final SicboGameActivity activity;
	final String user;
	final BetEntry[] bets;
	final View source;
	final long balance;

	BetPlacementRunnable(SicboGameActivity activity, String user, BetEntry[] bets, View source, long balance) {
		this.activity = activity;
		this.user = user;
		this.bets = bets;
		this.source = source;
		this.balance = balance;
	}

	@Override
	public final void run() {
		GameActionControlsSicbo controls = ((GameActionControlsSicbo) activity.actionControls2);
		// The user is recognised by comparing the bettor's name with the current user's text.
		boolean me = user.equals(activity.app.getCurrentUser().text);
		int[] from = new int[2];
		source.getLocationOnScreen(from);
		for (BetEntry bet : bets) {
			Cell cell = controls.getCell(bet.key);
			// A key with no cell on this layout gets neither a total update nor a chip.
			if (cell == null) {
				continue;
			}
			activity.betLayout.updateTotal(bet.key, bet.amount, cell);
			int[] to = new int[2];
			cell.getLocationOnScreen(to);
			((GameChipControllerSongBac) activity.chipController).placeChip(bet.key, controls.getLevelForBet(controls.selectedBet), from, to, null, null, activity.isAnimationEnabled() && activity.resumed);
		}
		// The balance is applied once, after all chips, and only for the user's own bets.
		if (me) {
			activity.app.getCurrentUser().timestamp = balance;
			activity.moneyText.setText(NumberFormatter.formatDefault(balance));
		}
	}
}
