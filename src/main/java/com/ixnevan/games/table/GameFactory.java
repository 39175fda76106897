package com.ixnevan.games.table;

import com.ixnevan.object.CardValue;

import org.json.JSONArray;
import org.json.JSONException;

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
		if ("LIENG".equals(gameCode) || "POKER".equals(gameCode)) {
			readBettingTable(state, payload);
		}
		return state;
	}
	/**
	 * A betting table's state: [game, code, roomId, name, stake, seats, [player, ...], minBuyIn,
	 * maxBuyIn, own seat or null, turn player, pot]; a player is a name or [id, seat, cash, name,
	 * gift, active, state, message, bet], the own seat the same with its cards after the bet.
	 */
	private static void readBettingTable(GameState state, JSONArray a) {
		state.tableName = a.optString(3);
		state.blindUnit = a.optLong(4);
		state.tableType = a.optInt(5, 9);
		state.seatBets = new long[Math.max(state.tableType, 10)];
		JSONArray players = a.optJSONArray(6);
		int count = players == null ? 0 : players.length();
		state.players = new PlayerState[count];
		for (int i = 0; i < count; i++) {
			JSONArray p = players.optJSONArray(i);
			state.players[i] = readPlayer(new PlayerState(), p == null ? new JSONArray().put(players.opt(i)).put(i) : p, state);
		}
		state.minBuyIn = a.optLong(7);
		state.maxBuyIn = a.optLong(8);
		JSONArray own = a.optJSONArray(9);
		if (own != null) {
			state.roundInfo = (RoundInfo) readPlayer(new RoundInfo(), own, state);
			state.roundInfo.maxBuyIn = state.maxBuyIn;
			try {
				state.roundInfo.cards = own.optJSONArray(9) == null ? null : CardValue.parseArray(own.optJSONArray(9));
			} catch (JSONException e) {
				state.roundInfo.cards = null;
			}
		}
		state.seated = own != null;
		state.turnPlayerId = a.optString(10);
		state.activePlayerId = state.turnPlayerId;
		state.pot = a.optLong(11);
	}

	private static PlayerState readPlayer(PlayerState player, JSONArray p, GameState state) {
		player.playerId = p.optString(0);
		player.seatIndex = p.optInt(1);
		player.amount = p.optLong(2);
		player.displayName = p.optString(3, player.playerId);
		player.gift = p.optString(4, "");
		player.active = p.optBoolean(5, true);
		player.state = p.optInt(6, -1);
		player.message = p.optString(7, "");
		state.seatBets[player.seatIndex % state.seatBets.length] = p.optLong(8);
		return player;
	}
}
