/*
 * Reveals up to three hidden-card images in order. A single counter, shownCount, is raised by
 * showNextCard, lowered by removeLastCard and reset by hideAllCards.
 */
package com.ixnevan.customviews.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.malaysia.developing.R;

public class GameCardHideGroup extends RelativeLayout {
	private ImageView card1, card2, card3;
	private int shownCount = 0;

	public GameCardHideGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		final LayoutInflater myInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		myInflater.inflate(R.layout.game_card_small_hidden_group_3, this);

		card1 = (ImageView) findViewById(R.id.playingCard1);
		card2 = (ImageView) findViewById(R.id.playingCard2);
		card3 = (ImageView) findViewById(R.id.playingCard3);
		hideAllCards();
	}

	public final void showNextCard() {
		// The counter has no cap: past 3, no image changes but the count keeps rising.
		shownCount++;
		switch (shownCount) {
		default:
			break;
		case 1:
			card1.setVisibility(View.VISIBLE);
			break;
		case 2:
			card2.setVisibility(View.VISIBLE);
			break;
		case 3:
			card3.setVisibility(View.VISIBLE);
			break;
		}
	}

	public final void hideAllCards() {
		shownCount = 0;
		card1.setVisibility(View.INVISIBLE);
		card2.setVisibility(View.INVISIBLE);
		card3.setVisibility(View.INVISIBLE);
	}

	public final void removeLastCard() {
		if (shownCount > 0)
			shownCount--;
		// For example, a count of 5 drops to 4, which falls to default and hides all three images,
		// setting the count back to 0.
		switch (shownCount) {
		case 0:
			hideAllCards();
			break;
		case 1:
			card1.setVisibility(View.VISIBLE);
			card2.setVisibility(View.INVISIBLE);
			card3.setVisibility(View.INVISIBLE);
			break;
		case 2:
			card1.setVisibility(View.VISIBLE);
			card2.setVisibility(View.VISIBLE);
			card3.setVisibility(View.INVISIBLE);
			break;
		default:
			hideAllCards();
			break;
		}
	}

	/**
	 * Returns the slot the next card will fill, which is card1 when none are shown. With three or
	 * more shown, the array stays {0, 0}.
	 */
	public final int[] getLastCardLocation() {
		int[] loc = new int[2];

		switch (shownCount) {
		case 0:
			card1.getLocationOnScreen(loc);
			break;
		case 1:
			card2.getLocationOnScreen(loc);
			break;
		case 2:
			card3.getLocationOnScreen(loc);
			break;
		default:
			break;
		}

		return loc;
	}

	/**
	 * Ids 0 to 2 map to the three images; any other id leaves {0, 0}.
	 */
	public final int[] getCardLocation(final int id) {
		int[] loc = new int[2];

		switch (id) {
		case 0:
			card1.getLocationOnScreen(loc);
			break;
		case 1:
			card2.getLocationOnScreen(loc);
			break;
		case 2:
			card3.getLocationOnScreen(loc);
			break;
		default:
			break;
		}

		return loc;
	}
}
