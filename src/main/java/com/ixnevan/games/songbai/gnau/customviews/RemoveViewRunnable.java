/*
 * Removes the target's view from the target's parent when run.
 */
package com.ixnevan.games.songbai.gnau.customviews;

final class RemoveViewRunnable implements Runnable {
	final RemoveViewTarget target;
	
	RemoveViewRunnable(final RemoveViewTarget target) {
		this.target = target;
	}
	
	@Override
	public void run() {
		target.parent.removeView(target.view);
	}
}
