package com.ixnevan.account;

/**
 * Shows the notice that came with a gold balance update in a message dialog.
 */
final class ShowNoticeRunnable implements Runnable {
	final BaseActivity activity;
	final String notice;

	ShowNoticeRunnable(BaseActivity activity, String notice) {
		this.activity = activity;
		this.notice = notice;
	}

	@Override
	public final void run() {
		// A notice arriving while the activity finishes is dropped, not passed on to another
		// screen.
		if (!this.activity.isFinishing()) {
			BaseActivity.buildMessageDialog(this.activity, this.notice, null).show();
		}
	}
}
