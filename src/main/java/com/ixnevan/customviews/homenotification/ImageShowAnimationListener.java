package com.ixnevan.customviews.homenotification;

import android.view.animation.Animation;

/**
 * Listener of the image item's leaving animation: when it ends, onHide is told.
 */
final class ImageShowAnimationListener implements Animation.AnimationListener {
	final HomeNotificationImage image;
	final OnHideListener onHide;

	ImageShowAnimationListener(HomeNotificationImage image, OnHideListener onHide) {
		this.image = image;
		this.onHide = onHide;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		onHide.onHide();
	}
}
