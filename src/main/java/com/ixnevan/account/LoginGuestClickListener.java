package com.ixnevan.account;

import android.view.View;

/**
 * Guest button: logs in as guest through BaseActivity's guest login.
 */
final class LoginGuestClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginGuestClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// A guest login never reads the typed user name and password.
		BaseActivity.startGuestLogin(this.activity);
	}
}
