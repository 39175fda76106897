package com.ixnevan.account;

import android.view.View;

/**
 * Help button of the reset-password screen: shows the help dialog.
 */
final class ResetPassHelpClickListener implements View.OnClickListener {
    final ResetPassActivity activity;

    ResetPassHelpClickListener(ResetPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // No dialog opens while the activity is finishing, so none appears over a closing screen.
        if (!this.activity.isFinishing()) {
            this.activity.createHelpDialog().show();
        }
    }
}
