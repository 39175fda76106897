/*
 * Holds the LoginActivity given at construction and forwards each click to its openRegister(),
 * which starts RegisterActivity.
 */
package com.ixnevan.account;

import android.view.View;

/**
 * Register button: opens the registration screen.
 */
final class LoginRegisterClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginRegisterClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.openRegister();
	}
}
