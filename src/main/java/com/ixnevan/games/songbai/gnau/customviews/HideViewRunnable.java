/*
 * Hides the view with INVISIBLE when run, which keeps its layout space, unlike GONE.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import android.view.View;

final class HideViewRunnable implements Runnable {
	final GameCardHideGroup group;
	final View view;
	
	HideViewRunnable(final GameCardHideGroup group,final View view) {
		this.group = group;
		this.view = view;
	}
	
	@Override
	public void run() {
		view.setVisibility(View.INVISIBLE);
	}
}
