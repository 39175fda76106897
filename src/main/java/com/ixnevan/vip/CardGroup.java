package com.ixnevan.vip;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One cash-out card type: its name and its values with the gold each costs, as pairs
 * [value, gold] at the same positions.
 */
final class CardGroup {
	final String name;
	final long[] values;
	final long[] golds;

	CardGroup(VipCashOutActivity activity, String name, JSONArray cards) throws JSONException {
		this.name = name;
		this.values = new long[cards.length()];
		this.golds = new long[cards.length()];
		// Each card is [value, gold]; a shorter entry throws JSONException, and the group is not
		// built.
		for (int i = 0; i < cards.length(); i++) {
			JSONArray card = cards.getJSONArray(i);
			this.values[i] = card.getLong(0);
			this.golds[i] = card.getLong(1);
		}
	}
}
