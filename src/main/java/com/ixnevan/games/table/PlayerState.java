package com.ixnevan.games.table;

import java.io.Serializable;

/**
 * A player's seat in a betting table's snapshot (Lieng, Poker): [id, seat, cash, name, gift, active,
 * state, message]; a bare name stands for a seated player with nothing more known.
 */
public class PlayerState implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Two layouts share this class. A betting table fills the first group and the Ngau table the
	 * second; the other group keeps its defaults.
	 */
	public String playerId;
	public int seatIndex;
	public long amount;
	public String displayName;
	public String gift;
	public boolean active;
	public int state;
	public String message;

	// the same entry as a card table (Ngau) reads it: [id, cash, gold, name, gift JSON, mark, host,
	// card count, finished, remaining]
	public String name;
	/**
	 * Starts as an empty JSON object rather than null.
	 */
	public String giftData = "{}";
	public long cash;
	public int gold;
	/** 1 ready (or done arranging in a round), 0 not. */
	public int mark;
	public int remaining;
	public boolean isMaster;
	public int cardCount;
	public boolean finished;
	/** The player's seat at the table (0-3, Tien Len). */
	public int seatNumber;
	/** The user's own cards of the running round (Ngau; the hole cards of a betting seat), or null. */
	public com.ixnevan.object.CardValue[] cards;
}
