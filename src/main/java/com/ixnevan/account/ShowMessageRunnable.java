package com.ixnevan.account;

/**
 * Shows a message dialog whose close button tells the callback, if there is one.
 */
final class ShowMessageRunnable implements Runnable {
	final BaseActivity activity;
	final String message;
	final MessageCallback callback;

	ShowMessageRunnable(BaseActivity activity, String message, MessageCallback callback) {
		this.activity = activity;
		this.message = message;
		this.callback = callback;
	}

	@Override
	public final void run() {
		if (!this.activity.isFinishing()) {
			BaseActivity.buildMessageDialog(this.activity, this.message, this.callback).show();
		}
	}
}
