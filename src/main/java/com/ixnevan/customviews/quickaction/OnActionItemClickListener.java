package com.ixnevan.customviews.quickaction;

/**
 * Told which entry of a QuickActionMenu was tapped.
 */
public interface OnActionItemClickListener {
	/**
	 * actionId is the one given to the item at that position.
	 */
	void onItemClick(QuickActionMenu source, int position, int actionId);
}
