/*
 * Applies the server's reply to a Sicbo bet: the user's bet on the cell, the cell's mark, the
 * user's balance, the cell's total and the enabled controls. A missing or mistyped entry in the
 * "ok" array stops the update at that step, and the exception is only logged.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.sicbo.customviews.GameActionControlsSicbo;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatter;
import org.json.JSONArray;
import org.json.JSONException;

/** The reply to a bet ([key, user's bet on it, balance, cell total, .., .., message]): the cell, its total, the user's money and a chip. */
final class ResultRunnable implements Runnable {
	final SicboGameActivity activity;
	final JsonResponse response;

	ResultRunnable(SicboGameActivity activity, JsonResponse response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public final void run() {
		try {
		JSONArray ok = response.getArray("ok");
		String key = ok.getString(0);
		GameActionControlsSicbo controls = ((GameActionControlsSicbo) activity.actionControls2);
		// ok[1] is the user's amount on this key from the reply.
		controls.updateBet(key, 1, ok.getLong(1), -1);
		controls.onSessionUpdate(key, true, false);
		// ok[2], the balance, is stored in the current user's timestamp field and shown formatted;
		// both read the same entry.
		activity.app.getCurrentUser().timestamp = ok.getLong(2);
		activity.moneyText.setText(NumberFormatter.formatDefault(ok.getLong(2)));
		// ok[3] is the cell's total, drawn by betLayout at the cell taken from the controls.
		activity.betLayout.updateTotal(key, ok.getLong(3), controls.getCell(key));
		// Controls are refreshed only after the balance and bet are written, and reset is enabled
		// because a bet is now on the table.
		activity.setControlState();
		controls.setResetEnabled(true);
		} catch (JSONException e) {
			Logger.logException("ResultRunnable", e.getMessage(), e);
		}
	}
}
