package com.ixnevan.games.table;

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
	// a betting table (Lieng, Poker), set by GameFactory: seats, stake and buy-in limits, the
	// players, the user's own seat (null when not seated), whose turn it is and the pot
	public int tableType;
	public long blindUnit;
	public long minBuyIn;
	public long maxBuyIn;
	public long maxRaise;
	public long pot;
	public boolean seated;
	public long[] seatBets;
	public PlayerState[] players;
	public RoundInfo roundInfo;
	public String turnPlayerId;
	public long turnTime;
	public String activePlayerId;
}
