package com.ixnevan.games.table;

import com.ixnevan.games.model.BetEntry;
import com.ixnevan.games.model.PlayerSeatData;

import com.ixnevan.object.CardValue;

import java.io.Serializable;

/**
 * Snapshot of one table, handed to a game screen in the Intent extra
 * "com.iwin.games.data.tabledata.id" and rebuilt by {@link GameFactory} from table-state replies.
 * The lobby fills tableCode/gameId or tableId/tableName.
 * <p>
 * The position of each value inside the table-state array is not visible anywhere in the code:
 * the screens only read the named fields below. The factory therefore keeps the whole reply as
 * JSON text in {@link #stateJson} (org.json arrays are not Serializable) and fills only
 * {@link #gameCode}.
 */
public class GameState implements Serializable {
	private static final long serialVersionUID = 1L;

	/** The table-state reply, as JSON text. */
	public String stateJson;

	// set by the lobby callbacks
	public String tableCode;
	public String gameId;
	public String tableId;
	public String tableName;

	/** The game of the table. */
	public String gameCode;

	// read by the Ngau table (GnauActivity.enterGame)
	public long tableBet;
	/** Whether a round is being played, and the seconds left to arrange the cards. */
	public boolean playing;
	public int remainingTime;
	/** The user's own entry at the table, or null when the user has no seat; the other players. */
	public Player userData;
	public Player[] players = new Player[0];

	/** A player's entry in the snapshot. */
	public static final class Player implements Serializable {
		private static final long serialVersionUID = 1L;
		public String playerId;
		public String name;
		public String giftData = "{}";
		public long cash;
		public int gold;
		/** 1 ready (or done arranging in a round), 0 not. */
		public int mark;
		public int remaining;
		public boolean isMaster;
		public int cardCount;
		public boolean finished;
		// read by the Tien Len table (TienlenActivity)
		/** The player's seat at the table (0-3), and the user's own cards (null for the others). */
		public int seatNumber;
		public CardValue[] cards;
	}
	// read by the casino tables (SongBacActivity, SicboGameActivity)
	/** The room of the table, and the table's stake and size. */
	public String roomInfo;
	public long minBet;
	public int maxSeats;
	public boolean seated;
	/** The stake shown in the table title. */
	public long money;
	/** Whether a round runs (the milliseconds left in it are remainingTime). */
	public boolean started;
	/** The chip values of the table. */
	public long[] tableData = new long[0];
	public PlayerSeatData[] seats = new PlayerSeatData[0];
	/** The user's bets of the running round. */
	public BetEntry[] bets;
	// read by the Tien Len table (TienlenActivity)
	/** The cards last played on the table, whose turn it is ("" when none) and the turn's state. */
	public CardValue[] handCards;
	public String currentPlayer = "";
	public int turnState;
}
