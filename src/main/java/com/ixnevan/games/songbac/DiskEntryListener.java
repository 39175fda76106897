/*
 * When the disk's entry animation ends, wakes every thread waiting on the screen's shared lock so
 * that the round-end work blocked on it continues. Start and repeat events do nothing.
 */
package com.ixnevan.games.songbac;

import android.view.animation.Animation;

/** The disk is back in place: the round-end thread goes on. */
final class DiskEntryListener implements Animation.AnimationListener {
	final SicboGameActivity activity;

	DiskEntryListener(SicboGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// notifyAll must be called while holding the lock's monitor, or it throws
		// IllegalMonitorStateException.
		synchronized (activity.lock) {
			activity.lock.notifyAll();
		}
	}
}
