package com.ixnevan.account;

import android.view.View;

/**
 * Back button of the reset-password screen: leaves it as the Back key does.
 */
final class ResetPassBackClickListener implements View.OnClickListener {
    final ResetPassActivity activity;

    ResetPassBackClickListener(ResetPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Going through onBackPressed means any Back handling the screen adds also applies to this
        // button.
        this.activity.onBackPressed();
    }
}
