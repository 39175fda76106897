/*
 * First dismisses and forgets any status dialog that is already open. Then, if asked to show and
 * the activity is still open, it builds a fresh dialog with the new message, so each message gets
 * its own dialog and the field holds at most one.
 */
package com.ixnevan.account;

import com.ixnevan.customviews.InfiniteProgressDialogBuilder;

/**
 * Shows a status message (such as "reconnecting") in the secondary progress dialog, or closes it.
 */
final class StatusRunnable implements Runnable {
	final BaseActivity activity;
	final boolean visible;
	final String message;

	StatusRunnable(BaseActivity activity, boolean visible, String message) {
		this.activity = activity;
		this.visible = visible;
		this.message = message;
	}

	@Override
	public final void run() {
		if (this.activity.secondaryProgressDialog != null) {
			this.activity.secondaryProgressDialog.dismiss();
			this.activity.secondaryProgressDialog = null;
		}
		if (this.visible && !this.activity.isFinishing()) {
			this.activity.secondaryProgressDialog = new InfiniteProgressDialogBuilder(this.activity).setMessage(this.message).create();
			this.activity.secondaryProgressDialog.show();
		}
	}
}
