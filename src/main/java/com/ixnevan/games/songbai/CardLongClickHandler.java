package com.ixnevan.games.songbai;

/**
 * Told when the deal of a round has reached every seat.
 */
interface CardLongClickHandler {

	/**
	 * This runs after the last card of the deal has landed.
	 */
	void onComplete();
}
