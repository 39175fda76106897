package com.ixnevan.customviews.base;

/**
 * Told when a card sent by a GameCardController has reached its seat.
 */
public interface CardCallback {

	/**
	 * playerId names the seat the card was sent to.
	 */
	public void onCardSent(String playerId);
}
