/*
 * Fades the result image out over 300 ms; RemoveImageAnimationListener receives the end, and
 * RemoveImageRunnable then clears and removes the image through this runnable's listener.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import android.view.animation.AlphaAnimation;

final class FadeOutImageRunnable implements Runnable{
	final ResultAlertAnimationListener listener;
	
	FadeOutImageRunnable(final ResultAlertAnimationListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
		animation.setDuration(300);
		
		animation.setAnimationListener(new RemoveImageAnimationListener(this));
		listener.view.startAnimation(animation);
	}
}
