package com.ixnevan.customviews.base;

/**
 * Told when the center cards sent to a card controller have been turned face up.
 */
public interface OpenCardsCallback {

	/**
	 * Called once every sent center card is face up.
	 */
	public void onAllOpened();
}
