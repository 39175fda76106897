package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.View;

/**
 * Shows the result image once its entry animation has ended.
 */
final class ResultAlertStartRunnable implements Runnable {
	final ResultAlertAnimationListener listener;

	ResultAlertStartRunnable(final ResultAlertAnimationListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// The image stays hidden until its entry animation is over, then it is shown.
		listener.imageView.setVisibility(View.VISIBLE);
	}
}
