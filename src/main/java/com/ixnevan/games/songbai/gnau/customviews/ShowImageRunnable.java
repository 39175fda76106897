/*
 * Makes the result image visible when run; posted first by the alert listener, before the
 * fade-out.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import android.view.View;

final class ShowImageRunnable implements Runnable{
	final ResultAlertAnimationListener listener;
	
	ShowImageRunnable(final ResultAlertAnimationListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.view.setVisibility(View.VISIBLE);
	}
}
