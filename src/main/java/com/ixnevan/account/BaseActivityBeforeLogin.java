package com.ixnevan.account;

import com.ixnevan.us.login.RetryAction;

/**
 * Base of the screens shown before the user is logged in; a login reply
 * (us.login.LoginResponseCallback) drives them and may ask for a retry dialog.
 */
public abstract class BaseActivityBeforeLogin extends BaseActivity {

	public void showRetryDialog(String message, RetryAction action) {
		// May be called from the reply's thread, so the dialog is built on the UI thread.
		runOnUiThread(new RetryDialogRunnable(this, message, action));
	}
}
