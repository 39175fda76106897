package com.ixnevan.account;

import android.content.DialogInterface;

/**
 * Close button of the error dialog (dialog id -1): removes the dialog, so the next error builds it
 * again with its own text.
 */
final class ErrorCloseListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	ErrorCloseListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// removeDialog, not just dismiss, drops the kept dialog -1; otherwise showDialog would
		// reuse it with the old text.
		this.activity.removeDialog(-1);
	}
}
