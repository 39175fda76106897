package com.ixnevan.account;

import android.content.DialogInterface;

/**
 * Cancel in UpdateActivity's error dialog: gives up the update and leaves as Back does
 * (RESULT_CANCELED with the ForceUpdate extra).
 */
final class CancelErrorListener implements DialogInterface.OnClickListener {
	final UpdateActivity activity;

	CancelErrorListener(UpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Unlike AcceptCancelListener, the downloader is not cancelled here; the screen just
		// leaves as Back does.
		this.activity.onBackPressed();
	}
}
