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
        String username = this.activity.usernameInput.getInputText().toString().trim();
        String email = this.activity.emailInput.getInputText().toString().trim();
        ArrayList errors = ResetPassActivity.validateInputs(this.activity, username, email);
        if (errors.size() > 0) {
            ResetPassActivity.showValidationErrors(this.activity, errors);
        } else {
            this.activity.getPassButton.setEnabled(false);
            ServiceRequests.sendStringPairArray(new ResetPassCallback(this), username, email);
        }

    }
}
