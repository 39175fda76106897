package com.ixnevan.customviews.adapters;

import com.ixnevan.account.FreeChipAction;

/**
 * Told when the button of a free-chips row is tapped.
 */
public interface FreeChipActionCallback {
	/**
	 * Gets the action of the row whose button was tapped.
	 */
	void onAction(FreeChipAction action);
}
