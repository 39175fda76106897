package com.ixnevan.account;

import android.content.DialogInterface;

/**
 * Back on an accept/decline dialog: closes it without answering.
 */
final class ConfirmCancelListener implements DialogInterface.OnCancelListener {
	final BaseActivity activity;

	ConfirmCancelListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// Back sends no answer, so the invitation is left unanswered.
		dialog.dismiss();
	}
}
