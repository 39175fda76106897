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
	/**
	 * Kept fixed at 1 because the snapshot travels as a Serializable Intent extra, so a build
	 * reads back only a snapshot whose class shape it accepts under that same id.
	 */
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
	/**
	 * One field, two units: seconds to arrange cards on the Ngau table, milliseconds left in the
	 * round on the casino tables.
	 */
	public int remainingTime;
	/** The user's own entry at the table, or null when the user has no seat; the other players. */
	public PlayerState userData;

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
	/**
	 * tableData, seats and players start empty rather than null, so readers can loop over them
	 * unchecked; bets, seatBets and the card arrays have no default and can be null.
	 */
	public PlayerSeatData[] seats = new PlayerSeatData[0];
	/** The user's bets of the running round. */
	public BetEntry[] bets;
	// a betting table (Lieng, Poker), set by GameFactory: seats, stake and buy-in limits, the
	// players, the user's own seat (null when not seated), whose turn it is and the pot
	public int tableType;
	public long blindUnit;
	public long minBuyIn;
	public long maxBuyIn;
	public long maxRaise;
	public long pot;
	public long[] seatBets;
	public PlayerState[] players = new PlayerState[0];
	public RoundInfo roundInfo;
	public String turnPlayerId;
	public long turnTime;
	public String activePlayerId;
	// read by the Poker 3 cards round (Poker3CardsRound)
	/** The round's id and time, whether it is open, its status and results; phase 6 once fully read. */
	public int roundId;
	public boolean isOpen;
	public long timestamp;
	public int status;
	public com.ixnevan.games.model.ResultEntry[] results;
	public int phase;
	// read by the Tien Len table (TienlenActivity)
	/** The cards last played on the table, whose turn it is ("" when none) and the turn's state. */
	public CardValue[] handCards;
	public String currentPlayer = "";
	public int turnState;
	// read by the Poker table (PokerActivity.enterGame)
	/** The face-up center cards of the hand, or null when none are out. */
	public CardValue[] centerCards;
}
