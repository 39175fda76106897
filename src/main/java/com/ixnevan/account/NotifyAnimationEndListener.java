package com.ixnevan.account;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * When the network banner has slid in, waits delay ms and then starts its slide-out animation.
 */
final class NotifyAnimationEndListener implements Animation.AnimationListener, Runnable {
	final BaseActivity activity;
	final int delay;
	final TranslateAnimation slideOut;

	NotifyAnimationEndListener(BaseActivity activity, int delay, TranslateAnimation slideOut) {
		this.activity = activity;
		this.delay = delay;
		this.slideOut = slideOut;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// The slide-out is posted rather than started here, so the banner stays fully shown for
		// delay ms.
		this.activity.handler.postDelayed(this, this.delay);
	}

	/** Runs after the delay: slides the banner out. */
	@Override
	public final void run() {
		// Runs only from the handler post in onAnimationEnd, once per slide-in that ends.
		this.activity.networkNotifyView.startAnimation(this.slideOut);
	}
}
