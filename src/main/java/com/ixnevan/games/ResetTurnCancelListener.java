/*
 * When the dialog is cancelled, for example with the back button, it resets the activity's
 * exitMode to -1.
 */
package com.ixnevan.games;

import android.content.DialogInterface;

final class ResetTurnCancelListener implements DialogInterface.OnCancelListener {
    final GameActivity activity;
    
    ResetTurnCancelListener(final GameActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onCancel(final DialogInterface dialog) {
        this.activity.exitMode = -1;
    }
}
