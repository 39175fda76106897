/*
 * Tests MauBinhUserCard on a bare Robolectric activity. The panel is dealt thirteen cards, card i
 * is put into slot i without any taps, and then refreshHandStatus is called. The tests read the
 * three row labels and the setLabel warning: top is slots 0-2, middle 3-7, bottom 8-12.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.ixnevan.games.songbai.maubinh.HandRankerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The arranging panel names each full row and warns when the rows are out of order. */
@RunWith(RobolectricTestRunner.class)
public class MauBinhUserCardTest {

	/** Deals the cards and puts card i into slot i (top 0-2, middle 3-7, bottom 8-12). */
	static MauBinhUserCard arranged(String... specs) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MauBinhUserCard panel = new MauBinhUserCard(activity, Robolectric.buildAttributeSet().build());
		panel.dealCards(HandRankerTest.cards(specs));
		for (int i = 0; i < specs.length; i++) {
			// Filling slotCards directly skips the tap path, so refreshHandStatus is called
			// afterwards to work out the labels.
			panel.slotCards.put(i, panel.cardViews.get(i));
		}
		panel.refreshHandStatus();
		return panel;
	}

	@Test
	public void namesTheRowsOfAnOrderedHand() {
		// Top 2, 7, K is high card. Middle 9, 9, 3, 5, Q is one pair. Bottom 4, 4, 4, J, J is a
		// full house. The rows rise from top to bottom, so no warning shows.
		MauBinhUserCard panel = arranged("2/0", "7/1", "13/2", "9/0", "9/1", "3/2", "5/3", "12/0",
				"4/0", "4/1", "4/2", "11/3", "11/0");
		assertEquals("High card", panel.chiLabel1.getText().toString());
		assertEquals("One pair", panel.chiLabel2.getText().toString());
		assertEquals("Full house", panel.chiLabel3.getText().toString());
		assertEquals(View.GONE, panel.setLabel.getVisibility());
	}

	@Test
	public void warnsWhenTheBottomIsNotAboveTheMiddle() {
		// The middle and bottom rows are swapped: a full house in the middle above a pair at the
		// bottom.
		MauBinhUserCard panel = arranged("2/0", "7/1", "13/2", "4/0", "4/1", "4/2", "11/3", "11/0",
				"9/0", "9/1", "3/2", "5/3", "12/0");
		assertEquals(View.VISIBLE, panel.setLabel.getVisibility());
		assertEquals("Rows out of order", panel.setLabel.getText().toString());
	}

	@Test
	public void warnsWhenTheTopIsAboveTheMiddle() {
		// Three nines on top outrank the middle's high card.
		MauBinhUserCard panel = arranged("9/0", "9/1", "9/2", "2/0", "5/1", "7/2", "11/3", "13/0",
				"4/0", "4/1", "4/2", "11/2", "11/1");
		assertEquals("Rows out of order", panel.setLabel.getText().toString());
	}
}
