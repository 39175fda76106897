/*
 * Confirms the exit dialog by dismissing it first and then asking the activity to leave through
 * leaveByMode.
 */
package com.ixnevan.games;

import android.content.DialogInterface;

final class ExitDialogOkListener implements DialogInterface.OnClickListener {
    final GameActivity activity;
    
    ExitDialogOkListener(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        this.activity.leaveByMode();
    }
}
