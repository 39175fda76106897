/*
 * Negative-button handler for the message dialog; it only dismisses the dialog, and the stored
 * parent runnable is not used in the click.
 */
package com.ixnevan.games;

import android.content.DialogInterface;

final class CloseDialogClickListener implements DialogInterface.OnClickListener {
    final ShowMessageRunnable parent;
    
    CloseDialogClickListener(final ShowMessageRunnable parent) {
        this.parent = parent;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int n) {
        dialog.dismiss();
    }
}
