package com.ixnevan.account;

/**
 * Replaces the text of the network banner while it is already showing.
 */
final class ShowNotifyMessageRunnable implements Runnable {
	final BaseActivity activity;
	final String message;

	ShowNotifyMessageRunnable(BaseActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		// Only the text changes; the banner must already be attached, as no view is added here.
		this.activity.networkNotifyView.setText(this.message);
	}
}
