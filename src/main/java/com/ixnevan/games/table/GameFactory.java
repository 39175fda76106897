package com.ixnevan.games.table;

import com.ixnevan.games.model.BetEntry;
import com.ixnevan.games.model.PlayerSeatData;
import com.ixnevan.object.CardValue;

import com.ixnevan.object.CardValue;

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
		// The whole reply is kept as text, apart from the fields read below.
		state.stateJson = payload.toString();
		state.gameCode = gameCode;
		// [game, code, roomId, name, stake, seats, players, ...]; a casino table goes on with
		// [started, remaining ms, chips, bets], a card table with [own entry, playing, remaining s].
		state.roomInfo = payload.optString(2, null);
		state.tableName = payload.optString(3, null);
		// money, minBet and tableBet all take the stake at index 4.
		state.money = state.minBet = state.tableBet = payload.optLong(4);
		state.maxSeats = payload.optInt(5);
		JSONArray players = payload.optJSONArray(6);
		if (CASINO_GAMES.contains(gameCode)) {
			// Only the first entry is checked; a list of bare names leaves a casino state with
			// header fields only.
			if (players != null && players.optJSONArray(0) != null) {
				readCasinoTable(state, payload, players);
			}
			return state;
		}
		if ("LIENG".equals(gameCode) || "POKER".equals(gameCode)) {
			readBettingTable(state, payload);
			return state;
		}
		// With no player list, players stays unset rather than becoming empty.
		if (players != null) {
			state.players = new PlayerState[players.length()];
			for (int i = 0; i < players.length(); i++) {
				state.players[i] = readPlayer(players.optJSONArray(i));
			}
		}
		// The user's own entry sits at index 7, in the same layout as the other players.
		state.userData = readPlayer(payload.optJSONArray(7));
		// playing is true only for exactly 1; a missing field gives false.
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
	static PlayerState readPlayer(JSONArray row) {
		if (row == null) {
			return null;
		}
		PlayerState p = new PlayerState();
		p.playerId = row.optString(0);
		p.cash = row.optLong(1);
		p.gold = row.optInt(2);
		p.name = row.optString(3);
		// A missing gift becomes an empty JSON object, so it can still be parsed as JSON.
		p.giftData = row.optString(4, "{}");
		p.mark = row.optInt(5);
		p.isMaster = row.optInt(6) == 1;
		p.cardCount = row.optInt(7);
		p.finished = row.optInt(8) == 1;
		p.remaining = row.optInt(9);
		// [10] the seat number (Tien Len), [11] the user's own cards of the running round
		p.seatNumber = row.optInt(10);
		p.cards = readCards(row.optJSONArray(11));
		return p;
	}

	/** Cards given as [[text, rank], ...]; null when absent. */
	static CardValue[] readCards(JSONArray cards) {
		if (cards == null) {
			return null;
		}
		// A malformed card list gives null, the same as a missing one.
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
			// A missing seat becomes -1, not seat 0.
			seat.seatNumber = row.optInt(2, -1);
			seat.status = row.optString(3);
			seat.gift = row.optString(4);
			seat.playing = row.optBoolean(5);
		}
		state.started = payload.optBoolean(7);
		state.remainingTime = payload.optInt(8);
		JSONArray chips = payload.optJSONArray(9);
		// With no chip array, tableData is empty, never null.
		state.tableData = new long[chips == null ? 0 : chips.length()];
		for (int i = 0; i < state.tableData.length; i++) {
			state.tableData[i] = chips.optLong(i);
		}
		JSONArray bets = payload.optJSONArray(10);
		if (bets != null) {
			state.bets = new BetEntry[bets.length()];
			for (int i = 0; i < bets.length(); i++) {
				JSONArray bet = bets.optJSONArray(i);
				// Only fields 0 and 2 of a bet are read; the seat and the last argument are -1.
				state.bets[i] = new BetEntry(bet.optString(0), -1, bet.optLong(2), -1);
			}
		}
	}

	/**
	 * A betting table's state: [game, code, roomId, name, stake, seats, [player, ...], minBuyIn,
	 * maxBuyIn, own seat or null, turn player, pot]; a player is a name or [id, seat, cash, name,
	 * gift, active, state, message, bet], the own seat the same with its cards after the bet.
	 */
	private static void readBettingTable(GameState state, JSONArray a) {
		state.tableName = a.optString(3);
		state.blindUnit = a.optLong(4);
		// A missing table type counts as 9 seats.
		state.tableType = a.optInt(5, 9);
		// There are always at least 10 slots: a table type of 5 still gets 10 bet slots.
		state.seatBets = new long[Math.max(state.tableType, 10)];
		JSONArray players = a.optJSONArray(6);
		int count = players == null ? 0 : players.length();
		state.players = new PlayerState[count];
		for (int i = 0; i < count; i++) {
			JSONArray p = players.optJSONArray(i);
			// A bare name is wrapped as [name, i], so its id is the name and its seat is its place
			// in the list.
			state.players[i] = readPlayer(new PlayerState(), p == null ? new JSONArray().put(players.opt(i)).put(i) : p, state);
		}
		state.minBuyIn = a.optLong(7);
		state.maxBuyIn = a.optLong(8);
		JSONArray own = a.optJSONArray(9);
		if (own != null) {
			// readPlayer returns the object it is given, so the cast holds for the RoundInfo
			// passed in.
			state.roundInfo = (RoundInfo) readPlayer(new RoundInfo(), own, state);
			state.roundInfo.maxBuyIn = state.maxBuyIn;
			try {
				// The user's cards follow the bet, at index 9 of the own entry.
				state.roundInfo.cards = own.optJSONArray(9) == null ? null : CardValue.parseArray(own.optJSONArray(9));
			} catch (JSONException e) {
				state.roundInfo.cards = null;
			}
		}
		// seated is true only when the reply has an own entry.
		state.seated = own != null;
		state.turnPlayerId = a.optString(10);
		// At the start, the active player is the player whose turn it is.
		state.activePlayerId = state.turnPlayerId;
		state.pot = a.optLong(11);
		// Poker: [12] the center cards
		try {
			state.centerCards = a.optJSONArray(12) == null ? null : CardValue.parseArray(a.optJSONArray(12));
		} catch (JSONException e) {
			state.centerCards = null;
		}
	}

	/**
	 * This reads a betting-table player and also writes its bet into seatBets at seatIndex modulo
	 * the slot count: seat 12 with 10 slots fills slot 2.
	 */
	private static PlayerState readPlayer(PlayerState player, JSONArray p, GameState state) {
		player.playerId = p.optString(0);
		player.seatIndex = p.optInt(1);
		player.amount = p.optLong(2);
		// A missing display name falls back to the player id.
		player.displayName = p.optString(3, player.playerId);
		player.gift = p.optString(4, "");
		player.active = p.optBoolean(5, true);
		player.state = p.optInt(6, -1);
		player.message = p.optString(7, "");
		state.seatBets[player.seatIndex % state.seatBets.length] = p.optLong(8);
		return player;
	}
}
