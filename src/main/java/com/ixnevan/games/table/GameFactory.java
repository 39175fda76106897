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
		state.tableName = payload.optString(3, null);
		state.tableBet = payload.optLong(4);
		JSONArray players = payload.optJSONArray(6);
		if (players != null) {
			state.players = new GameState.Player[players.length()];
			for (int i = 0; i < players.length(); i++) {
				state.players[i] = readPlayer(players.optJSONArray(i));
			}
		}
		state.userData = readPlayer(payload.optJSONArray(7));
		state.playing = payload.optInt(8) == 1;
		state.remainingTime = payload.optInt(9);
		return state;
	}

	/**
	 * A player entry [id, cash, gold, name, gift JSON, mark, host 0/1, card count, finished 0/1,
	 * remaining]; null for anything else (a bare player name, a missing entry).
	 */
	static GameState.Player readPlayer(JSONArray row) {
		if (row == null) {
			return null;
		}
		GameState.Player p = new GameState.Player();
		p.playerId = row.optString(0);
		p.cash = row.optLong(1);
		p.gold = row.optInt(2);
		p.name = row.optString(3);
		p.giftData = row.optString(4, "{}");
		p.mark = row.optInt(5);
		p.isMaster = row.optInt(6) == 1;
		p.cardCount = row.optInt(7);
		p.finished = row.optInt(8) == 1;
		p.remaining = row.optInt(9);
		return p;
	}
}
