/*
 * Keeps the controller and the faded view, so the removal can be posted as a
 * RemoveResultViewRunnable that clears the view's animation and then takes the view off the
 * controller.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.View;
import android.view.animation.Animation;

/**
 * Takes a result label off the controller once it has faded out.
 */
final class ChiFadeListener implements Animation.AnimationListener {
	final GameResultAlertControllerMauBinh controller;
	final View view;

	ChiFadeListener(final GameResultAlertControllerMauBinh controller, final View view) {
		this.controller = controller;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Posting to the controller's handler defers the removal until the ending animation
		// callback has returned.
		controller.handler.post(new RemoveResultViewRunnable(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
