package com.ixnevan.games.songbai.maubinh.customviews;

/**
 * Removes a faded result view from its controller, after the animation pass that ended it.
 */
final class RemoveResultViewRunnable implements Runnable {
	final ChiFadeListener listener;

	RemoveResultViewRunnable(final ChiFadeListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// The ended animation is cleared first, so the removed view holds no animation.
		listener.view.clearAnimation();
		listener.controller.removeView(listener.view);
	}
}
