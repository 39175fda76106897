package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.maubinh.customviews.MauBinhSeat;
import com.ixnevan.games.songbai.maubinh.customviews.PlayerSeat;
import com.ixnevan.object.CardValue;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One player's entry of the chi result push: a special hand [id, type, money], a compared chi
 * [id, hand name, cards, money] (chi 0 top, 1 middle, 2 bottom), or a final score (name, won,
 * cash).
 */
final class ChiData {
	String playerId;
	/**
	 * These defaults let a special hand or a final score show with an empty name and no cards.
	 */
	String label = "";
	CardValue[] cards = new CardValue[0];
	int type;
	/**
	 * A value of -1 marks an entry that is not a compared chi. Only the chi constructor sets it.
	 */
	int chi = -1;
	long money;
	long cash;

	ChiData(JSONArray row) throws JSONException {
		playerId = row.getString(0);
		// optInt and optLong give 0 when the value is missing or not a number. The id, however,
		// must be present.
		type = row.optInt(1);
		money = row.optLong(2);
	}

	ChiData(JSONArray row, int chi) throws JSONException {
		playerId = row.getString(0);
		// For a compared chi, the hand name and cards are required, and getString or getJSONArray
		// throws without them.
		label = row.getString(1);
		cards = CardValue.parseArray(row.getJSONArray(2));
		money = row.optLong(3);
		this.chi = chi;
	}

	ChiData(String playerId, long money, long cash) {
		this.playerId = playerId;
		this.money = money;
		this.cash = cash;
	}

	/** Shows one compared chi: its hand name over each player's row and the money it won or lost. */
	static void showChi(MauBinhActivity activity, ChiData[] rows) {
		for (int i = 0; i < rows.length; i++) {
			SeatGeneral seat = activity.seatsByPlayer.get(rows[i].playerId);
			// PlayerSeat numbers the chi from 1 and MauBinhSeat from 0, hence chi + 1 for the
			// user's seat.
			if (seat instanceof PlayerSeat) {
				((PlayerSeat) seat).showChiMessage(rows[i].label, rows[i].cards, rows[i].chi + 1);
			} else if (seat instanceof MauBinhSeat) {
				((MauBinhSeat) seat).showRowAlert(rows[i].label, rows[i].cards, rows[i].chi);
			}
			// The money shows for any seated player. Ids with no seat are skipped.
			if (seat != null) {
				activity.resultAlertController.showResultMoney(rows[i].money, seat);
			}
		}
	}
}
