/*
 * Runs with a flag. True builds the activity's shared progress dialog once and shows it if it is
 * hidden; false dismisses it only when it exists and is showing. Repeated calls in either
 * direction do nothing more, and the dismissed dialog stays in the field for reuse.
 */
package com.ixnevan.account;

import com.ixnevan.customviews.InfiniteProgressDialogBuilder;

/**
 * Shows or hides the activity's progress dialog, building it on first use.
 */
final class ShowProgressRunnable implements Runnable {
	final BaseActivity activity;
	final boolean visible;

	ShowProgressRunnable(BaseActivity activity, boolean visible) {
		this.activity = activity;
		this.visible = visible;
	}

	@Override
	public final void run() {
		if (this.visible) {
			if (this.activity.progressDialog == null) {
				this.activity.progressDialog = new InfiniteProgressDialogBuilder(this.activity).create();
			}
			if (!this.activity.progressDialog.isShowing() && !this.activity.isFinishing()) {
				this.activity.progressDialog.show();
			}
		}
		else if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
			this.activity.progressDialog.dismiss();
		}
	}
}
