package com.ixnevan.account;

import android.view.View;

/**
 * Home button of the change-password screen: closes it with RESULT_OK, so the settings screen
 * below (request 4) closes too and the player is back home.
 */
final class ChangePasswordHomeListener implements View.OnClickListener {
	final ChangePasswordActivity activity;

	ChangePasswordHomeListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// RESULT_OK, not RESULT_CANCELED: the settings screen reads it on request 4 and closes as
		// well.
		this.activity.setResult(ChangePasswordActivity.RESULT_OK);
		this.activity.finish();
	}
}
