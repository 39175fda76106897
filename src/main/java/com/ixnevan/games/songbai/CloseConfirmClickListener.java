package com.ixnevan.games.songbai;

import android.content.DialogInterface;

/**
 * Close of the "not every seat is ready" confirm: nothing starts.
 */
final class CloseConfirmClickListener implements DialogInterface.OnClickListener {
	final ShowConfirmDialogRunnable runnable;

	CloseConfirmClickListener(ShowConfirmDialogRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// No request is sent, so the round does not start.
		dialog.dismiss();
	}
}
