/*
 * Click handler on the register screen that opens the activity's managed dialog with id -4; the
 * activity's dialog creation must recognise that id.
 */
package com.ixnevan.account;

import android.view.View;

final class RegisterErrorClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterErrorClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showDialog(-4);
    }
}
