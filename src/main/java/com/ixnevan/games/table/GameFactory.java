package com.ixnevan.games.table;

import org.json.JSONArray;

/**
 * Builds a {@link GameState} from a table-state reply ("ok" of a join or table request). The reply
 * is kept whole as JSON text in {@link GameState#stateJson}, because the index of each field is not
 * known from the code (see {@link GameState}). The boolean every caller passes (false from the login
 * table-code route, true from the lobby) has no meaning visible in the code and is not used.
 */
public final class GameFactory {

	private GameFactory() {
	}

	/** Returns null when there is no payload; otherwise a state for the given game code. */
	public static GameState createFromJson(JSONArray payload, boolean flag, String gameCode) {
		if (payload == null) {
			return null;
		}
		GameState state = new GameState();
		state.stateJson = payload.toString();
		state.gameCode = gameCode;
		return state;
	}
}
