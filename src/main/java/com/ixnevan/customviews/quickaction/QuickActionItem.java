package com.ixnevan.customviews.quickaction;

/**
 * One entry of a QuickActionMenu: the id handed to the click listener and the shown title.
 */
public final class QuickActionItem {
	/**
	 * Passed unchanged to the listener; nothing stops two items sharing one.
	 */
	final int actionId;
	final String title;

	public QuickActionItem(int actionId, String title) {
		this.actionId = actionId;
		this.title = title;
	}
}
