package com.ixnevan.account;

import android.content.DialogInterface;

/**
 * Close button of the reset-password input error dialog: dismisses it.
 */
final class ResetPassCloseListener implements DialogInterface.OnClickListener {
    final ResetPassActivity activity;

    ResetPassCloseListener(ResetPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only dismisses. The activity field is never used.
        dialog.dismiss();
    }
}
