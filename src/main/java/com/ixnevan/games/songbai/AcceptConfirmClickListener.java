package com.ixnevan.games.songbai;

import android.content.DialogInterface;

/**
 * Accept of the "not every seat is ready" confirm: the round starts anyway.
 */
final class AcceptConfirmClickListener implements DialogInterface.OnClickListener {
	final ShowConfirmDialogRunnable runnable;

	AcceptConfirmClickListener(ShowConfirmDialogRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The round starts even though a seat is not ready, while the close button starts nothing.
		runnable.activity.requestTableData();
	}
}
