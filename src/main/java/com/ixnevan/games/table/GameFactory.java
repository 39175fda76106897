package com.ixnevan.games.table;

import com.ixnevan.games.model.BetEntry;
import com.ixnevan.games.model.PlayerSeatData;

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

	/** The games whose tables are casino tables (SongBac). */
	static final java.util.List<String> CASINO_GAMES = java.util.Arrays.asList("SICBO", "LONGHO", "XOCDIA", "BACCARAT", "BAUCUA", "MAUBINH3");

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
		// [game, code, roomId, name, stake, seats, players, ...]; a casino table goes on with
		// [started, remaining ms, chips, bets], a card table with [own entry, playing, remaining s].
		state.roomInfo = payload.optString(2, null);
		state.tableName = payload.optString(3, null);
		state.money = state.minBet = state.tableBet = payload.optLong(4);
		state.maxSeats = payload.optInt(5);
		JSONArray players = payload.optJSONArray(6);
		if (CASINO_GAMES.contains(gameCode)) {
			if (players != null && players.optJSONArray(0) != null) {
				readCasinoTable(state, payload, players);
			}
			return state;
		}
		if (players != null) {
			state.players = new GameState.Player[players.length()];
			for (int i = 0; i < players.length(); i++) {
				state.players[i] = readPlayer(players.optJSONArray(i));
			}
		}
		state.userData = readPlayer(payload.optJSONArray(7));
		state.playing = payload.optInt(8) == 1;
		state.remainingTime = payload.optInt(9);
		// Tien Len goes on with [cards on the table, current player, turn state]
		state.handCards = readCards(payload.optJSONArray(10));
		state.currentPlayer = payload.optString(11);
		state.turnState = payload.optInt(12);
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
		// Tien Len: [..., seat number, own cards]
		p.seatNumber = row.optInt(10);
		p.cards = readCards(row.optJSONArray(11));
		return p;
	}

	/** Cards given as [[text, rank], ...]; null when absent. */
	static CardValue[] readCards(JSONArray cards) {
		if (cards == null) {
			return null;
		}
		try {
			return CardValue.parseArray(cards);
		} catch (JSONException e) {
			return null;
		}
	}

	/** The players ([name, money, seat, avatar, gift, playing]), round, chips and bets of a casino table. */
	private static void readCasinoTable(GameState state, JSONArray payload, JSONArray players) {
		state.seats = new PlayerSeatData[players.length()];
		for (int i = 0; i < players.length(); i++) {
			JSONArray row = players.optJSONArray(i);
			PlayerSeatData seat = state.seats[i] = new PlayerSeatData();
			seat.name = row.optString(0);
			seat.money = row.optLong(1);
			seat.seatNumber = row.optInt(2, -1);
			seat.status = row.optString(3);
			seat.gift = row.optString(4);
			seat.playing = row.optBoolean(5);
		}
		state.started = payload.optBoolean(7);
		state.remainingTime = payload.optInt(8);
		JSONArray chips = payload.optJSONArray(9);
		state.tableData = new long[chips == null ? 0 : chips.length()];
		for (int i = 0; i < state.tableData.length; i++) {
			state.tableData[i] = chips.optLong(i);
		}
		JSONArray bets = payload.optJSONArray(10);
		if (bets != null) {
			state.bets = new BetEntry[bets.length()];
			for (int i = 0; i < bets.length(); i++) {
				JSONArray bet = bets.optJSONArray(i);
				state.bets[i] = new BetEntry(bet.optString(0), -1, bet.optLong(2), -1);
			}
		}
	}
}
