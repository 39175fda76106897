package com.ixnevan.account;

import android.content.DialogInterface;

/**
 * Close button of the "avatar update failed" dialog (dialog id -5): dismisses it.
 */
final class AvatarFailCloseListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	AvatarFailCloseListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only closes the dialog; no new upload is started from here.
		dialog.dismiss();
	}
}
