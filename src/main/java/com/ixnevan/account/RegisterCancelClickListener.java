/*
 * Dialog button handler on the register screen that dismisses the dialog, then calls the
 * activity's reLoginSaved, the same step RegisterCancelListener runs on cancel.
 */
package com.ixnevan.account;

import android.content.DialogInterface;

final class RegisterCancelClickListener implements DialogInterface.OnClickListener {
    final RegisterActivity activity;
    RegisterCancelClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.reLoginSaved();
    }
}
