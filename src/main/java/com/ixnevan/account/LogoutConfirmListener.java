package com.ixnevan.account;

import android.content.DialogInterface;

/**
 * "Yes" in the logout dialog: dismisses it and logs out.
 */
final class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	LogoutConfirmListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed first, so it is not left showing while logout runs.
		dialog.dismiss();
		this.activity.logout();
	}
}
