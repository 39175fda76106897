/*
 * Dialog button handler whose click only dismisses the dialog and leaves the session as it is,
 * unlike LogoutConfirmListener, which also calls logout().
 */
package com.ixnevan.account;

import android.content.DialogInterface;

/**
 * "No" in the logout dialog: dismisses it.
 */
final class LogoutCancelListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	LogoutCancelListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
