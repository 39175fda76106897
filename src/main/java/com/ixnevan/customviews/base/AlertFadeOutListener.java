package com.ixnevan.customviews.base;

import android.view.View;
import android.view.animation.Animation;

/**
 * When a result alert has faded out, takes it off the controller (posted, so the removal does
 * not happen inside the animation callback).
 */
final class AlertFadeOutListener implements Animation.AnimationListener, Runnable {

	final GameResultAlertController controller;
	final View alert;

	AlertFadeOutListener(final GameResultAlertController controller, final View alert) {
		this.controller = controller;
		this.alert = alert;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Removing a view inside its own onAnimationEnd can upset the parent's drawing pass, so
		// removal waits for a later turn of the loop.
		controller.handler.post(this);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void run() {
		// Cleared first, so the finished animation is not left on the removed view.
		alert.clearAnimation();
		controller.removeView(alert);
	}
}
