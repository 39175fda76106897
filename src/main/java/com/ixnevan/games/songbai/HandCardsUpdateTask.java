/*
 * Replaces the user's hand with a card array from the server: it finds the user's own seat, resets
 * it with checkSeat, adds the parsed cards and re-sorts the row.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.tienlen.customviews.PlayerSeat;
import com.ixnevan.object.CardValue;
import com.ixnevan.utils.Logger;
import org.json.JSONArray;

/**
 * The user's hand is replaced by the cards given ([[text, rank], ...]) and sorted.
 */
final class HandCardsUpdateTask implements Runnable {
	final TienlenActivity activity;
	final JSONArray array;

	HandCardsUpdateTask(TienlenActivity activity, JSONArray array) {
		this.activity = activity;
		this.array = array;
	}

	@Override
	public final void run() {
		PlayerSeat seat = (PlayerSeat) activity.seatsByPlayer.get(activity.app.getCurrentUser().text);
		if (seat == null) {
			// A spectator has no seat, so there is no hand to update.
			return;
		}
		try {
			seat.checkSeat();
			seat.addCards(CardValue.parseArray(array));
			seat.resetCardRow();
		} catch (Exception e) {
			Logger.logException("HandCardsUpdateTask", "Error:" + e.getMessage(), e);
		}
	}
}
