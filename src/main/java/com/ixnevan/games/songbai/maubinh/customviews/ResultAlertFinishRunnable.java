/*
 * Takes the image of a ResultAlertAnimationListener from full to zero alpha, then hands the
 * removal to a ChiFadeListener.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.animation.AlphaAnimation;

/**
 * Fades the result image out over 300 ms, then removes it.
 */
final class ResultAlertFinishRunnable implements Runnable {
	final ResultAlertAnimationListener listener;

	ResultAlertFinishRunnable(final ResultAlertAnimationListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
		animation.setDuration(300);
		// Built from the same controller and image, so the view removed when the fade ends is the
		// one faded here.
		animation.setAnimationListener(new ChiFadeListener(listener.controller, listener.imageView));
		listener.imageView.startAnimation(animation);
	}
}
