/*
 * Click listener that closes the dialog it was built with when the result dialog's close button is
 * tapped.
 */
package com.ixnevan.games.songbai;

import android.app.Dialog;
import android.view.View;

/**
 * The close button of the round-result dialog.
 */
final class DismissDialogClickListener implements View.OnClickListener {
	final ShowResultDialogRunnable owner;
	final Dialog dialog;

	DismissDialogClickListener(ShowResultDialogRunnable owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
