package com.ixnevan.account;

import android.content.DialogInterface;

/**
 * Accept in UpdateActivity's cancel confirmation: stops the download and leaves as Back does
 * (RESULT_CANCELED with the ForceUpdate extra).
 */
final class AcceptCancelListener implements DialogInterface.OnClickListener {
	final UpdateActivity activity;

	AcceptCancelListener(UpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is closed before leaving, so it is not left showing over the closing screen.
		dialog.dismiss();
		// Null while DownloadThread is still opening the URL.
		if (this.activity.downloader != null) {
			this.activity.downloader.cancel();
		}
		// Leaves through onBackPressed, so the result is the same as for the Back key.
		this.activity.onBackPressed();
	}
}
