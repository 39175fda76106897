package com.ixnevan.account;

import android.content.DialogInterface;

/**
 * Decline in UpdateActivity's cancel confirmation: closes it and the download goes on.
 */
final class DeclineCancelListener implements DialogInterface.OnClickListener {
	final UpdateActivity activity;

	DeclineCancelListener(UpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only the confirmation closes; the download is not touched and goes on.
		dialog.dismiss();
	}
}
