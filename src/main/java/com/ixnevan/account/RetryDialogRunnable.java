package com.ixnevan.account;

import com.ixnevan.customviews.ConfirmDialog;
import com.ixnevan.us.login.RetryAction;
import com.malaysia.developing.R;

/**
 * Hides the progress and shows the error message with a retry button running the given action.
 */
final class RetryDialogRunnable implements Runnable {
	final BaseActivityBeforeLogin activity;
	final String message;
	final RetryAction action;

	RetryDialogRunnable(BaseActivityBeforeLogin activity, String message, RetryAction action) {
		this.activity = activity;
		this.message = message;
		this.action = action;
	}

	@Override
	public final void run() {
		// The progress goes first, so it is not left running behind the error dialog.
		this.activity.showProgress(false);
		ConfirmDialog dialog = new ConfirmDialog(this.activity);
		dialog.setMessage(this.message);
		// Only a positive button is set, and it runs the retry action.
		dialog.setPositiveButton(this.activity.getString(R.string.general_retry), this.action);
		dialog.create().show();
	}
}
