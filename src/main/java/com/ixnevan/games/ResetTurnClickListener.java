/*
 * Dismisses the dialog and resets the activity's exitMode to -1, the same value
 * ResetTurnCancelListener sets when the dialog is cancelled.
 */
package com.ixnevan.games;

import android.content.DialogInterface;

final class ResetTurnClickListener implements DialogInterface.OnClickListener {
    final GameActivity activity;
    
    ResetTurnClickListener(final GameActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        this.activity.exitMode = -1;
    }
}
