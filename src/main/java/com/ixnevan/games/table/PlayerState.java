package com.ixnevan.games.table;

import java.io.Serializable;

/**
 * A player's seat in a betting table's snapshot (Lieng, Poker): [id, seat, cash, name, gift, active,
 * state, message]; a bare name stands for a seated player with nothing more known.
 */
public class PlayerState implements Serializable {
	private static final long serialVersionUID = 1L;
	public String playerId;
	public int seatIndex;
	public long amount;
	public String displayName;
	public String gift;
	public boolean active;
	public int state;
	public String message;
}
