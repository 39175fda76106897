package com.ixnevan.account;

import android.view.View;

/**
 * The Cancel button of UpdateActivity: asks for confirmation (dialog 0).
 */
final class CancelUpdateListener implements View.OnClickListener {
	final UpdateActivity activity;

	CancelUpdateListener(UpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Dialog id 0 is the cancel confirmation, whose Accept button is AcceptCancelListener.
		this.activity.showDialog(0);
	}
}
