/*
 * Packs cards into a long with one bit per (number, rank) pair, each rank taking its own 16-bit
 * band; an empty array gives 0, and duplicate cards set the same bit once.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import com.ixnevan.object.CardValue;

public final class CardBitmask {

	static final int cardMask = Integer.parseInt("0010000000011110", 2);

	/**
	 * Example: number 1 of rank 2 maps to 13 + 2*16 = bit 45, and number 5 of rank 0 maps to bit
	 * 4.
	 */
	private static synchronized long cardBit(int cardType, int handType) {
		long xValue = 1;
		// Card number 1 takes the position above 13

		int pos = (cardType == 1 ? 14 : cardType) - 1 + (handType * 16);
		xValue = xValue << pos;
		return xValue;
	}

	public static synchronized long combineMask(CardValue[] cards) {
		long xValue = 0;
		for (int i = 0; i < cards.length; i++) {
			xValue = xValue
					| cardBit(cards[i].getNumber(), cards[i].getRank());
		}
		return xValue;
	}
}
