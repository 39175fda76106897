package com.ixnevan.account;

import android.content.DialogInterface;

/**
 * OK of the buy-chips alerts (cannot connect, billing not supported): closes the dialog. The
 * buy-chips screens' other close and cancel buttons do only this too.
 */
class AlertDialogOkListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	AlertDialogOkListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Closes the dialog only; the screen stays open and nothing is retried.
		dialog.dismiss();
	}
}
