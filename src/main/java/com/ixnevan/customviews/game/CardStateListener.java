package com.ixnevan.customviews.game;

/**
 * Told when a CardView has shown its card (after a flip, or at once when shown without one).
 */
public interface CardStateListener {

	/**
	 * Called as the flip's second half starts, not when the card lies flat again.
	 */
	public void onStateChanged();
}
