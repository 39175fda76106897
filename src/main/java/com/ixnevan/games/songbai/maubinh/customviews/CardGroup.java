package com.ixnevan.games.songbai.maubinh.customviews;

import com.ixnevan.object.CardValue;

/**
 * One row (chi) of an arranged Mau Binh hand from the server: its cards and the hand's name.
 */
public final class CardGroup {
	/**
	 * The cards of one row, in the order the server sends them.
	 */
	public CardValue[] cards;
	/**
	 * This is the hand's name as shown for the row.
	 */
	public String label;
}
