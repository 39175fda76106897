/*
 * Takes a result money label off the Gnau alert layer once its fade-out ends; the start and repeat
 * callbacks do nothing.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import android.view.animation.Animation;
import android.view.View;

/**
 * The result money label has faded out: it is taken off the alert layer.
 */
final class MoneyFadeOutListener implements Animation.AnimationListener {
	final GameResultAlertControllerGnau controller;
	final View view;

	MoneyFadeOutListener(final GameResultAlertControllerGnau controller, final View view) {
		this.controller = controller;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The removal is posted instead of done here, so the view leaves the layer only after this
		// animation callback has returned.
		controller.handler.post(new RemoveViewRunnable(new RemoveViewTarget(controller, view)));
	}
}
