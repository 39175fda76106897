package com.ixnevan.account;

import android.content.DialogInterface;

/**
 * "Exit" in the lost-connection dialog: dismisses it and quits the app.
 */
final class ExitListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	ExitListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Dismissed before exitApp, so the dialog is closed when the app quits.
		dialog.dismiss();
		this.activity.exitApp();
	}
}
