package com.ixnevan.games.model;

import java.io.Serializable;

/**
 * One bet slot of a casino table: its key (a Sicbo cell, a Poker 3 cards slot), the rate or count,
 * the amount bet on it and what it paid.
 */
public final class BetEntry implements Serializable {
	/**
	 * Kept at 1L so entries serialized earlier stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The slot is fixed; count, amount and payout can change in place.
	 */
	public final String key;
	public float count;
	public long amount;
	public long payout;

	public BetEntry(String key, float count, long amount, long payout) {
		this.key = key;
		this.count = count;
		this.amount = amount;
		this.payout = payout;
	}
}
