/*
 * Dismisses the dialog it was built with when the close button is clicked. Nothing else on the
 * screen changes.
 */
package com.ixnevan.games.songbac;

import android.app.Dialog;
import android.view.View;

/** Close button of a dialog. */
final class DialogCloseListener implements View.OnClickListener {
	final SongBacActivity activity;
	final Dialog dialog;

	DialogCloseListener(SongBacActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
