package com.ixnevan.games.friend;

import com.ixnevan.object.TimedMessage;

import org.json.JSONArray;

/**
 * A friend row: text is the name, timestamp the cash, extra the avatar URL; status is -1 offline,
 * 0 online, 1 playing, and a playing friend's game id and table code say where to join.
 */
public class FriendEntry extends TimedMessage {
	public int status = -1;
	public String gameId = "";
	public String tableCode = "";

	public FriendEntry() {
	}

	/** A server row: [name, cash, avatar, status, game id, table code]. */
	public FriendEntry(JSONArray row) {
		// A missing cash value reads as 0.
		super(row.optString(0), row.optLong(1), row.optString(2));
		// A missing or non-numeric status counts as offline (-1).
		status = row.optInt(3, -1);
		// A missing game id or table code reads as an empty string.
		gameId = row.optString(4);
		tableCode = row.optString(5);
	}
}
