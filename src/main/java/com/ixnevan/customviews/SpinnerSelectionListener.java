package com.ixnevan.customviews;

import com.ixnevan.customviews.popup.FilterOption;

/**
 * Told of the item picked in a ButtonSpinner.
 */
public interface SpinnerSelectionListener
{
	/**
	 * Called with the option of the row that was picked.
	 */
	public abstract void onItemSelected(FilterOption option);
}
