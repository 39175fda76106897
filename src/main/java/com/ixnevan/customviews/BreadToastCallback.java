package com.ixnevan.customviews;

/**
 * Told when the player selects a button of a BreadToast that was not selected yet.
 */
public interface BreadToastCallback
{
	/**
	 * Not called again for a button that is already selected.
	 */
	public abstract void onAction();
}
