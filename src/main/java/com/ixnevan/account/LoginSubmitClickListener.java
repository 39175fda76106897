package com.ixnevan.account;

import android.view.View;

/**
 * Login button: validates the fields and sends the login.
 */
final class LoginSubmitClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginSubmitClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// login() refuses empty fields with a message before anything is sent.
		this.activity.login();
	}
}
