package com.ixnevan.games.songbai.gnau.customviews;

import android.view.animation.Animation;

/**
 * The result image has faded out: it is removed on the next UI pass.
 */
final class RemoveImageAnimationListener implements Animation.AnimationListener {
	/**
	 * Reaches the view through runnable.listener, so that chain must still be set when the fade
	 * ends.
	 */
	final FadeOutImageRunnable runnable;

	RemoveImageAnimationListener(final FadeOutImageRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The removal is posted rather than done here, so the view is not taken off while its
		// animation is still being drawn in this pass.
		runnable.listener.view.post(new RemoveImageRunnable(this));
	}
}
