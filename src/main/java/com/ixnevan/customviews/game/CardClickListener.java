package com.ixnevan.customviews.game;

/**
 * Told when a card of an ArrayCard is tapped.
 */
public interface CardClickListener {

	/**
	 * card is the CardView that was tapped.
	 */
	public void onCardClicked(CardView card);
}
