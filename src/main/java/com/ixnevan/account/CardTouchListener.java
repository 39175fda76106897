package com.ixnevan.account;

import android.app.Dialog;
import android.view.View;

/**
 * Close button of the send-question (feedback) dialog: dismisses it.
 */
final class CardTouchListener implements View.OnClickListener {
	final BaseActivity activity;
	final Dialog dialog;

	CardTouchListener(BaseActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// Only closes the dialog; a question typed but not submitted is not sent.
		this.dialog.dismiss();
	}
}
