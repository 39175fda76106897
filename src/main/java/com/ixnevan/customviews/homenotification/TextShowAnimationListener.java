package com.ixnevan.customviews.homenotification;

import android.view.animation.Animation;

/**
 * Listener of the text item's leaving animation: when it ends, onHide is told (the image item's
 * listener is the same).
 */
class TextShowAnimationListener implements Animation.AnimationListener {
	final OnHideListener onHide;

	/**
	 * The text item is not kept; this delegates to the onHide-only constructor.
	 */
	TextShowAnimationListener(HomeNotificationText text, OnHideListener onHide) {
		this(onHide);
	}

	TextShowAnimationListener(OnHideListener onHide) {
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
		// Called directly inside onAnimationEnd; the onHide implementations post any view removal
		// themselves.
		onHide.onHide();
	}
}
