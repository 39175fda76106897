package com.ixnevan.account;

import org.json.JSONObject;

/**
 * A Facebook friend who can be invited to the game (one element of me/invitable_friends).
 */
final class InvitableFriend {
	final String id;
	final String name;

	InvitableFriend(JSONObject json) {
		// optString gives an empty string, not an exception, when a key is missing.
		id = json.optString("id");
		name = json.optString("name");
	}

	@Override
	public final String toString() {
		return name + " (" + id + ")";
	}
}
