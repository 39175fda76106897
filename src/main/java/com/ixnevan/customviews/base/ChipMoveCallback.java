package com.ixnevan.customviews.base;

/**
 * Told when the chips of a round have been gathered into the pot.
 */
public interface ChipMoveCallback {

	/**
	 * Called after all of the round's chips are in the pot.
	 */
	public void onComplete();
}
