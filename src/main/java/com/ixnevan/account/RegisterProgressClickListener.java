/*
 * Click handler that shows the register screen's help dialog. It does nothing while the activity
 * is finishing, so no dialog is attached to a closing window.
 */
package com.ixnevan.account;

import android.view.View;

final class RegisterProgressClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterProgressClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!this.activity.isFinishing()) {
            this.activity.createHelpDialog().show();
        }
    }
}
