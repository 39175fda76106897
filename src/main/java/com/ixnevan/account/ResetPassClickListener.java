/*
 * Get-password click handler. It trims the username and email and shows an error dialog if
 * validation returns any errors; otherwise it disables the button and sends both values.
 */
package com.ixnevan.account;

import android.view.View;

import com.ixnevan.net.api.ServiceRequests;

import java.util.ArrayList;

final class ResetPassClickListener implements View.OnClickListener {
    final ResetPassActivity activity;

    ResetPassClickListener(ResetPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String username = this.activity.usernameInput.getText().toString().trim();
        String email = this.activity.emailInput.getText().toString().trim();
        ArrayList errors = ResetPassActivity.collectInputErrors(this.activity, username, email);
        if (errors.size() > 0) {
            ResetPassActivity.showErrorDialog(this.activity, errors);
        } else {
            // Disabled before sending so repeated taps cannot issue duplicate requests;
            // ResetPassCallback re-enables it after the reply.
            this.activity.getPassButton.setEnabled(false);
            ServiceRequests.sendStringPairArray(new ResetPassCallback(this), username, email);
        }

    }
}
