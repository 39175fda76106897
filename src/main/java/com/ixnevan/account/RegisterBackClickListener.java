/*
 * Back button handler for the register screen; it calls onBackPressed, so it behaves like the
 * system Back key.
 */
package com.ixnevan.account;

import android.view.View;

final class RegisterBackClickListener implements View.OnClickListener {
    final RegisterActivity activity;
    RegisterBackClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
