package com.ixnevan.account;

import android.content.DialogInterface;

/**
 * Close button of the help dialog: dismisses it.
 */
final class HelpCloseListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	HelpCloseListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Unlike HelpDismissListener, this leaves the activity's helpDialog reference in place.
		dialog.dismiss();
	}
}
