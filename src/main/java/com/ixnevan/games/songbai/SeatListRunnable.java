package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;

/**
 * The players of a new deal (push 0 rows [id, cards, bet, cash, summary, state, name]): the table is
 * reset and each dealt seat shows its cash.
 */
final class SeatListRunnable implements Runnable {
	final LiengActivity activity;
	final JSONArray players;

	SeatListRunnable(LiengActivity activity, JSONArray players) {
		this.activity = activity;
		this.players = players;
	}

	@Override
	public final void run() {
		// The reset runs before the rows are read, so the cash set below is not undone by it.
		activity.resetTable();
		try {
			for (int i = 0; i < players.length(); i++) {
				JSONArray row = players.getJSONArray(i);
				SeatGeneral seat = activity.seatsByPlayer.get(row.getString(0));
				// Rows for players with no seat on this table are skipped.
				if (seat != null) {
					seat.setCash(row.getLong(3));
				}
			}
		} catch (Exception e) {
			Logger.logException(getClass().getName(), "Error:" + e.getMessage(), e);
		}
	}
}
