package com.ixnevan.account;

import android.content.DialogInterface;

/**
 * Close button of the change-password error dialog: dismisses it.
 */
final class ChangePasswordCloseListener implements DialogInterface.OnClickListener {
	final ChangePasswordActivity activity;

	ChangePasswordCloseListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only closes the dialog; the change-password screen stays open.
		dialog.dismiss();
	}
}
