package com.ixnevan.account;

import android.view.View;

/**
 * Submit button of the change-password screen: checks the fields and sends the change.
 */
final class ChangePasswordSubmitListener implements View.OnClickListener {
	final ChangePasswordActivity activity;

	ChangePasswordSubmitListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Checking the fields and sending are both done in changePassword; this only forwards the
		// press.
		this.activity.changePassword();
	}
}
