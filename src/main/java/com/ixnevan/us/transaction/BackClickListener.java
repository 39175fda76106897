/*
 * A click runs the activity's back handling, the same as pressing the device back key.
 */
package com.ixnevan.us.transaction;

import android.view.View;

/**
 * Leaves the log screen.
 */
final class BackClickListener implements View.OnClickListener {
    final LogActivity activity;

    BackClickListener(LogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
