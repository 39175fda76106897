/*
 * Builds and shows the login error confirm dialog. Yes retries the login with the same
 * credentials; no goes back to the login screen.
 */
package com.ixnevan.account;

import com.ixnevan.customviews.ConfirmDialog;
import com.malaysia.developing.R;

final class LoginErrorRunnable implements Runnable {
    final LoginCallback owner;

    LoginErrorRunnable(LoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ConfirmDialog dialog = new ConfirmDialog(this.owner.activity);
        dialog.setMessage(this.owner.activity.getString(R.string.login_error));
        dialog.setPositiveButton(this.owner.activity.getString(R.string.general_yes), new LoginRetryListener(this));
        // Both listeners hold this runnable so they can reach the LoginCallback and its activity.
        dialog.setNegativeButton(this.owner.activity.getString(R.string.general_no), new LoginCancelListener(this));
        dialog.create().show();
    }
}
