package com.ixnevan.games.songbai;

import com.ixnevan.object.CardValue;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The start reply's deal [code, message, 13 cards, seats]: the user's cards fly to the user's seat.
 */
final class DealResultTask implements Runnable {
	final MauBinhActivity activity;
	final JSONArray array;
	final int code;
	final String message;

	DealResultTask(MauBinhActivity activity, JSONArray array, int code, String message) {
		this.activity = activity;
		this.array = array;
		this.code = code;
		this.message = message;
	}

	@Override
	public void run() {
		try {
			activity.actionControls4.setActionType(5);
			// If index 2 is missing or malformed, the bar has already changed but no cards are
			// dealt.
			activity.dealCards(code, message, CardValue.parseArray(array.getJSONArray(2)));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
