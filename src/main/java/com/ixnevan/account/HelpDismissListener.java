package com.ixnevan.account;

import android.content.DialogInterface;

/**
 * Close button of the help dialog: dismisses it and lets the activity drop it, so server dialogs are
 * no longer held back for it and the next Help builds a fresh one.
 */
final class HelpDismissListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	HelpDismissListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Set to null after dismissing; a shown dialog stays referenced until this runs.
		this.activity.helpDialog = null;
	}
}
