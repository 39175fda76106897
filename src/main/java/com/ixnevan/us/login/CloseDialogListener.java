package com.ixnevan.us.login;

import android.content.DialogInterface;

/**
 * Close button of the login error dialog: only dismisses it, leaving the user on the login screen.
 */
final class CloseDialogListener implements DialogInterface.OnClickListener {
	final ErrorDialogTask owner;

	CloseDialogListener(ErrorDialogTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Nothing else runs, so the login screen stays as it was.
		dialog.dismiss();
	}

}
