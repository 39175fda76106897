package com.ixnevan.customviews.homenotification;

import com.ixnevan.object.Announcement;

/**
 * An item of the HomeNotification banner: it shows an announcement and can leave with an
 * animation.
 */
public interface HomeNotificationItem {
	/**
	 * Puts the announcement's content on the item.
	 */
	public abstract void bindData(Announcement data);

	/**
	 * Plays the item's leaving animation, then tells onHide.
	 */
	public abstract void animateOut(OnHideListener onHide);
}
