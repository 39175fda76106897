package com.ixnevan.us.profile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One slot of the profile's gift grid: the gift picture's URL ("url"), or no URL for an empty
 * slot.
 */
final class GiftItem {
	final String url;

	GiftItem(JSONObject json) throws JSONException {
		this.url = json.getString("url");
	}

	GiftItem() {
		// An empty slot: GiftAdapter leaves the cell blank.
		this.url = null;
	}
}
