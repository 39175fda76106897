package com.ixnevan.us.profile;

import android.content.DialogInterface;

/**
 * Close button of the profile panel's error dialog.
 */
final class ErrorDialogCloseListener implements DialogInterface.OnClickListener {
	final ProfilePanelNew panel;

	ErrorDialogCloseListener(ProfilePanelNew panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only the dialog closes; the panel stays open.
		dialog.dismiss();
	}
}
