/*
 * Applies a round's payouts row by row. Each row's seated player gets the new balance on the seat.
 * For the user, the balance is stored and shown, the win or loss appears by the money text, and
 * chips are placed for the winnings. Other seated players get their result shown at their seat,
 * and unseated players other than the user show nothing.
 */
package com.ixnevan.games.songbac;

import android.util.Pair;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbac.customviews.GameChipControllerSongBac;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatter;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;

/** Pays the round ([name, won or lost, balance] each): the amount by the player's seat or money, the new balance, the user's winnings as chips. */
final class PayoutRunnable implements Runnable {
	final SicboGameActivity activity;
	final List<String> winners;
	final JSONArray payouts;

	PayoutRunnable(SicboGameActivity activity, List<String> winners, JSONArray payouts) {
		this.activity = activity;
		this.winners = winners;
		this.payouts = payouts;
	}

	@Override
	public final void run() {
		try {
		String me = activity.app.getCurrentUser().text;
		for (int i = 0; i < payouts.length(); i++) {
			JSONArray row = payouts.getJSONArray(i);
			SeatGeneral seat = activity.seatsByPlayer.get(row.getString(0));
			if (seat != null) {
				seat.setCash(row.getLong(2));
			}
			// The user's row is handled whether or not the user has a seat, because the result is
			// shown by the money text rather than by a seat.
			if (row.getString(0).equals(me)) {
				activity.app.getCurrentUser().timestamp = row.getLong(2);
				activity.moneyText.setText(NumberFormatter.formatDefault(row.getLong(2)));
				activity.resultAlert.showResult(row.getLong(1), activity.moneyText);
				int[] to = new int[2];
				activity.moneyText.getLocationOnScreen(to);
				// A negative result is clamped to 0 before computePayouts, so -500 becomes 0 and
				// 1200 stays 1200. Each chip starts and ends at the money text, with no animation.
				for (Pair<Long, Long> chips : activity.actionControls2.computePayouts(Math.max(row.getLong(1), 0))) {
					((GameChipControllerSongBac) activity.chipController).placeChip("", activity.actionControls2.getLevelForBet(chips.second), to, to, null, null, false);
				}
			} else if (seat != null) {
				activity.resultAlert.showResult(row.getLong(1), seat);
			}
		}
		} catch (JSONException e) {
			// The try wraps the whole loop, so a malformed row also stops the rows after it.
			Logger.logException("PayoutRunnable", e.getMessage(), e);
		}
	}
}
