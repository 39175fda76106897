package com.ixnevan.account;

import android.content.Intent;
import android.view.View;

import com.malaysia.developing.R;

/**
 * Change-password button of the settings screen: opens ChangePasswordActivity (request 4). A guest
 * or Facebook account has no password of its own, so it gets a message instead.
 */
final class ChangePasswordClickListener implements View.OnClickListener {
	final PreferencesActivity activity;

	ChangePasswordClickListener(PreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Demo and Facebook accounts get a message, and the screen does not open.
		if (this.activity.isDemoAccount() || this.activity.isFacebookAccount()) {
			this.activity.showMessageText(this.activity.getString(R.string.preferences_change_password_unavailable));
			return;
		}
		Intent intent = new Intent(this.activity.getApplicationContext(), ChangePasswordActivity.class);
		// On request 4, a RESULT_OK from the change-password home button makes the settings screen
		// close too.
		this.activity.startActivityForResult(intent, 4);
	}
}
