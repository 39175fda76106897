/*
 * Updates each cell's total from the bet rows, using the row's key and its third value as the new
 * total. If the bettor is the user, it then parses the balance string into the user's money and
 * shows it.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.sicbo.customviews.GameActionControlsSicbo;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatter;
import org.json.JSONArray;
import org.json.JSONException;

/** Another player's bets ([key, .., cell total] each) update the cells' totals; the user's own balance follows. */
final class PlayerBetRunnable implements Runnable {
	final SicboGameActivity activity;
	final String player;
	final JSONArray bets;
	final int type;
	final String balance;

	PlayerBetRunnable(SicboGameActivity activity, String player, JSONArray bets, int type, String balance) {
		this.activity = activity;
		this.player = player;
		this.bets = bets;
		this.type = type;
		this.balance = balance;
	}

	@Override
	public final void run() {
		try {
		for (int i = 0; i < bets.length(); i++) {
			JSONArray bet = bets.getJSONArray(i);
			// The third value is the cell's new total, not the amount just added, so it replaces
			// the shown total.
			activity.betLayout.updateTotal(bet.getString(0), bet.getLong(2), ((GameActionControlsSicbo) activity.actionControls2).getCell(bet.getString(0)));
		}
		if (player.equals(activity.app.getCurrentUser().text)) {
			// The balance arrives as text and is parsed here, after every cell total is updated.
			activity.app.getCurrentUser().timestamp = Long.parseLong(balance);
			activity.moneyText.setText(NumberFormatter.formatDefault(activity.app.getCurrentUser().timestamp));
		}
		} catch (JSONException e) {
			// A malformed row stops the loop, and the balance update is skipped with it.
			Logger.logException("PlayerBetRunnable", e.getMessage(), e);
		}
	}
}
