package com.ixnevan.account;

import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

/**
 * Puts the network banner at the top of the root layout with the message and slides it in.
 */
final class ShowNotifyRunnable implements Runnable {
	final BaseActivity activity;
	final RelativeLayout root;
	final String message;
	final TranslateAnimation slideIn;

	ShowNotifyRunnable(BaseActivity activity, RelativeLayout root, String message, TranslateAnimation slideIn) {
		this.activity = activity;
		this.root = root;
		this.message = message;
		this.slideIn = slideIn;
	}

	@Override
	public final void run() {
		// The text is set before the banner is attached, so the previous message never shows.
		this.activity.networkNotifyView.setText(this.message);
		// Removing first keeps a banner that is still attached from being added twice.
		this.root.removeView(this.activity.networkNotifyView);
		this.root.addView(this.activity.networkNotifyView);
		// The slide starts only after addView, so the banner animates from its place at the top of
		// the root.
		this.activity.networkNotifyView.startAnimation(this.slideIn);
	}
}
