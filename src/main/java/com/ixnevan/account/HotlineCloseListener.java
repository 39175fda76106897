package com.ixnevan.account;

import android.content.DialogInterface;

/**
 * Close button of the customer-service (hotline) dialog: dismisses it.
 */
final class HotlineCloseListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	HotlineCloseListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only dismisses; nothing on the activity is changed.
		dialog.dismiss();
	}
}
