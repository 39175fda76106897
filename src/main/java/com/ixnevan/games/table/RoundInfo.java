package com.ixnevan.games.table;


/**
 * The user's own seat in a betting table's snapshot: a {@link PlayerState} with the user's buy-in
 * limit and hole cards.
 */
public class RoundInfo extends PlayerState {
	private static final long serialVersionUID = 1L;
	/**
	 * The user's own buy-in limit, separate from the table's limits in GameState.maxBuyIn.
	 */
	public long maxBuyIn;
}
