package com.ixnevan.object;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One category of the shop, redeem and redeem-history screens, read from a "cates" entry:
 * its tab title, the path its items are loaded from, and its type (the history column mode).
 */
public class ShopCate {
	private final String title;
	private final String url;
	private final int type;

	public ShopCate(JSONObject obj) throws JSONException {
		// title and url are required: a missing key throws JSONException and no category is built.
		title = obj.getString("title");
		url = obj.getString("url");
		// type is optional; a missing or non-numeric value gives 0.
		type = obj.optInt("type", 0);
	}

	public final String getTitle() {
		return title;
	}

	public final String getUrl() {
		return url;
	}

	public final int getType() {
		return type;
	}
}
