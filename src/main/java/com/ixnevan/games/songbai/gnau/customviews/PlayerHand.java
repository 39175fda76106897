package com.ixnevan.games.songbai.gnau.customviews;

import com.ixnevan.object.CardValue;

/**
 * A group of a Ngau hand as the server sends it: the three cards that make the ox, or the two
 * that make the points.
 */
public final class PlayerHand {
	/**
	 * The array the caller passed is kept as it is, so a caller that passes its own array shares
	 * it with this hand.
	 */
	public final CardValue[] cards;

	public PlayerHand(CardValue... cards) {
		// Varargs lets the ox group and the points group be built the same way, with three or two
		// cards.
		this.cards = cards;
	}
}
