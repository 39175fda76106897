package com.ixnevan.account;

import android.content.DialogInterface;

/**
 * Close button of the message dialog shown through showDialogWithBundle (dialog id -2): removes the
 * dialog, so the next message builds it again with its own text.
 */
final class ConnectingCloseListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	ConnectingCloseListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// removeDialog, not just dismiss, drops the kept dialog -2; otherwise showDialog would
		// reuse it with the old text.
		this.activity.removeDialog(-2);
	}
}
