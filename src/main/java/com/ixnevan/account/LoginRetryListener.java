/*
 * "Yes" handler of the login error dialog: it dismisses the dialog, shows a logging-in status and
 * resends the login with the stored username and password.
 */
package com.ixnevan.account;

import android.content.DialogInterface;

import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

final class LoginRetryListener implements DialogInterface.OnClickListener {
    final LoginErrorRunnable owner;

    LoginRetryListener(LoginErrorRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.owner.owner.activity.showStatusMessage(this.owner.owner.activity.getString(R.string.login_logingin), true);

        try {
            // A fresh LoginCallback carries the same password and application. Success and error
            // are therefore handled exactly as on the first attempt, and another error brings up
            // this dialog again.
            ServiceRequests.sendLogin(new LoginCallback(this.owner.owner.activity, this.owner.owner.password, this.owner.owner.application), this.owner.owner.activity.username, this.owner.owner.password, this.owner.owner.activity.getApplicationContext());
        } catch (Exception e) {
            Logger.logException("BaseActivity", "Error@login:" + e.getMessage(), e);
        }
    }
}
