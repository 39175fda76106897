/*
 * Removes the given layout from the hide group when run.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import android.widget.LinearLayout;

final class RemoveLayoutRunnable implements Runnable {
	final GameCardHideGroup group;
	final LinearLayout layout;
	
	RemoveLayoutRunnable(final GameCardHideGroup group,final LinearLayout layout) {
		this.group = group;
		this.layout = layout;
	}

	@Override
	public void run() {
		group.removeView(layout);		
	}
}
