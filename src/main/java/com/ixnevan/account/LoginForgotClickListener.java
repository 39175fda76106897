/*
 * Holds the LoginActivity given at construction and forwards each click to its
 * openResetPassword(), which starts ResetPassActivity.
 */
package com.ixnevan.account;

import android.view.View;

/**
 * Forgot-password button: opens the reset-password screen.
 */
final class LoginForgotClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginForgotClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.openResetPassword();
	}
}
