/*
 * Reveals a result alert that was added hidden, as soon as its fade-in animation begins.
 */
package com.ixnevan.customviews.base;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the result alert, added as GONE, when its fade-in starts.
 */
final class AlertFadeInListener implements Animation.AnimationListener {

	final GameResultAlertController controller;
	final View alert;

	AlertFadeInListener(final GameResultAlertController controller, final View alert) {
		this.controller = controller;
		this.alert = alert;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// The alert is shown at the start rather than the end, so the whole fade-in is visible.
		alert.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
