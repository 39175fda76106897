package com.ixnevan.customviews.homenotification;

/**
 * Told when a banner item has finished leaving.
 */
public interface OnHideListener {
	/**
	 * Called once the item's leaving animation has ended.
	 */
	public abstract void onHide();
}
