package com.ixnevan.account;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

/**
 * Tracks the network banner's slide-out: notifyState is 0 while it runs; at its end the banner is
 * removed, notifyState goes back to -1 and a showNetworkNotify waiting on notifyLock is woken.
 */
final class NotifyAnimationStartListener implements Animation.AnimationListener {
	final BaseActivity activity;
	final RelativeLayout root;

	NotifyAnimationStartListener(BaseActivity activity, RelativeLayout root) {
		this.activity = activity;
		this.root = root;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// Set under notifyLock so a waiting showNetworkNotify sees the banner as busy.
		synchronized (this.activity.notifyLock) {
			this.activity.notifyState = 0;
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Removed before the state is reset, so a woken waiter never finds the old banner still
		// attached.
		this.root.removeView(this.activity.networkNotifyView);
		synchronized (this.activity.notifyLock) {
			this.activity.notifyState = -1;
			// notifyAll wakes every waiter, and each then rechecks notifyState itself.
			this.activity.notifyLock.notifyAll();
		}
	}
}
