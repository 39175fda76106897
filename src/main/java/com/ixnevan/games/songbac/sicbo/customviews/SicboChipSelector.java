package com.ixnevan.games.songbac.sicbo.customviews;

/**
 * Told by the Sicbo table when the user taps a cell: the selected chip goes on the cell's key.
 */
public interface SicboChipSelector {

	/**
	 * amount is the table's current bet amount, 0 before setBetAmount is called.
	 */
	public void onBet(String key, long amount);
}
