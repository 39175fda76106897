package com.ixnevan.games.model;

import java.io.Serializable;

/**
 * A player of a table snapshot: [name, money, seat number (-1 outside the seats), avatar, gift JSON,
 * playing].
 */
public final class PlayerSeatData implements Serializable {
	private static final long serialVersionUID = 1L;

	public String name;
	public long money;
	/**
	 * -1 when the player is at the table but not in a seat.
	 */
	public int seatNumber;
	/** The avatar shown on the seat. */
	public String status;
	public String gift;
	public boolean playing;
}
