package com.ixnevan.account;

import org.json.JSONObject;

/**
 * One way to earn free chips through Facebook, as the server lists it: its type ("share",
 * "invite" or "authenticate"), its title, and for a share the post as a JSON string (title,
 * description, link).
 */
public final class FreeChipAction {
	public final String type;
	public final String title;
	public final String data;

	FreeChipAction(JSONObject json) {
		// A missing type matches no action, so tapping the row does nothing.
		type = json.optString("type");
		title = json.optString("title");
		// A missing data field defaults to the text of an empty JSON object.
		data = json.optString("data", "{}");
	}
}
