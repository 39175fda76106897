/*
 * Takes the result image off the controller, reached through the fade-out runnable's alert
 * listener.
 */
package com.ixnevan.games.songbai.gnau.customviews;

final class RemoveImageRunnable implements Runnable{
	final RemoveImageAnimationListener listener;
	
	RemoveImageRunnable(final RemoveImageAnimationListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// The animation is cleared first; removal exceptions are only printed.
		listener.runnable.listener.view.clearAnimation();
		try {
			listener.runnable.listener.controller.removeView(listener.runnable.listener.view);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
