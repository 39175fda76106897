/*
 * Checks the kind codes that HandRanker gives: the bits from 27 up of the score from rankHand for
 * five cards and from rankPartial for three. Cards come from "number/suit" strings through
 * CardValue's JSON form. The test expects kinds 0 to 8 for five cards, and 0, 1, 3 and 5 for
 * three.
 */
package com.ixnevan.games.songbai.maubinh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixnevan.object.CardValue;

import org.json.JSONArray;
import org.junit.Test;

/** The client-side hand ranks: each kind of five-card and three-card hand, by score >> 27. */
public class HandRankerTest {

	/** Cards as "number/suit" pairs; number 1 is the ace, 13 the king. */
	public static CardValue[] cards(String... specs) {
		CardValue[] out = new CardValue[specs.length];
		for (int i = 0; i < specs.length; i++) {
			String[] p = specs[i].split("/");
			// The number stays a string while the suit is parsed to an int, as in the wire pairs
			// such as ["13",2]. A spec with no "/" throws.
			out[i] = new CardValue(new JSONArray().put(p[0]).put(Integer.parseInt(p[1])));
		}
		return out;
	}

	static int kind(String... specs) {
		// Shifting right by 27 keeps only the kind. The lower bits order hands of the same kind,
		// which is why the straight check below compares whole scores.
		return HandRanker.rankHand(HandRanker.encodeCards(cards(specs))) >> 27;
	}

	static int partial(String... specs) {
		return HandRanker.rankPartial(HandRanker.encodeCards(cards(specs))) >> 27;
	}

	@Test
	public void ranksEachKindOfFiveCardHand() {
		assertEquals(0, kind("2/0", "5/1", "9/2", "11/3", "13/0"));
		assertEquals(1, kind("9/0", "9/1", "2/2", "5/3", "13/0"));
		assertEquals(2, kind("9/0", "9/1", "5/2", "5/3", "13/0"));
		assertEquals(3, kind("9/0", "9/1", "9/2", "5/3", "13/0"));
		assertEquals(4, kind("5/0", "6/1", "7/2", "8/3", "9/0"));
		// The ace-low run 1 to 5 still counts as a straight, kind 4.
		assertEquals(4, kind("1/0", "2/1", "3/2", "4/3", "5/0"));
		assertEquals(5, kind("2/1", "5/1", "9/1", "11/1", "13/1"));
		assertEquals(6, kind("9/0", "9/1", "9/2", "5/3", "5/0"));
		assertEquals(7, kind("9/0", "9/1", "9/2", "9/3", "5/0"));
		assertEquals(8, kind("5/2", "6/2", "7/2", "8/2", "9/2"));
		// the ace-high straight beats the ace-low one
		assertTrue(HandRanker.rankHand(HandRanker.encodeCards(cards("10/0", "11/1", "12/2", "13/3", "1/0")))
				> HandRanker.rankHand(HandRanker.encodeCards(cards("1/0", "2/1", "3/2", "4/3", "5/0"))));
	}

	@Test
	public void ranksEachKindOfThreeCardHand() {
		assertEquals(0, partial("2/0", "9/1", "13/2"));
		assertEquals(1, partial("9/0", "9/1", "13/2"));
		assertEquals(3, partial("9/0", "9/1", "9/2"));
		// Three cards of one suit rank as kind 5, while three of a number rank as 3.
		assertEquals(5, partial("2/3", "9/3", "13/3"));
		// no straights among three cards
		assertEquals(0, partial("7/0", "8/1", "9/2"));
	}
}
