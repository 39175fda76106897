package com.ixnevan.account;

import android.content.DialogInterface;

/**
 * Retry in UpdateActivity's error dialog: closes it and downloads the update again.
 */
final class RetryUpdateListener implements DialogInterface.OnClickListener {
	final UpdateActivity activity;

	RetryUpdateListener(UpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Each retry starts a new DownloadThread, after the dialog has been closed.
		new DownloadThread(this.activity).start();
	}
}
