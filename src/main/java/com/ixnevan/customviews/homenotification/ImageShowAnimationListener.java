package com.ixnevan.customviews.homenotification;

/**
 * Listener of the image item's leaving animation: when it ends, onHide is told.
 */
final class ImageShowAnimationListener extends TextShowAnimationListener {

	/**
	 * The image is not kept; only onHide is needed when the animation ends.
	 */
	ImageShowAnimationListener(HomeNotificationImage image, OnHideListener onHide) {
		super(onHide);
	}
}
