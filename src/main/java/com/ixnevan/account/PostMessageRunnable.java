package com.ixnevan.account;

/**
 * Shows a message in a dialog with a close button; posted through BaseActivity.postMessage.
 */
final class PostMessageRunnable implements Runnable {
	final BaseActivity activity;
	final String message;

	PostMessageRunnable(BaseActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		// Nothing is shown while the activity is finishing, so no dialog opens over a closing
		// screen.
		if (!this.activity.isFinishing()) {
			BaseActivity.buildMessageDialog(this.activity, this.message, null).show();
		}
	}
}
