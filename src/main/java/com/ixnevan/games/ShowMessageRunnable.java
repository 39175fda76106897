/*
 * Shows a message in one of two ways. Type 1 opens a confirm dialog without a title, whose
 * positive button leads to buying chips and whose negative button closes it. Any other type shows
 * a short toast, which is skipped when the message is empty.
 */
package com.ixnevan.games;

import android.widget.Toast;

import com.ixnevan.customviews.ConfirmDialog;
import com.ixnevan.utils.AppHelper;
import com.malaysia.developing.R;

final class ShowMessageRunnable implements Runnable {
    final GameActivity activity;
    final int type;
    final String message;

    ShowMessageRunnable(final GameActivity activity, final int type, final String message) {
        this.activity = activity;
        this.type = type;
        this.message = message;
    }

    @Override
    public final void run() {
        if (this.type == 1) {
            final ConfirmDialog confirmDialog = new ConfirmDialog(this.activity);
            confirmDialog.hideTitle();
            confirmDialog.setMessage(this.message);
            confirmDialog.setPositiveButton(AppHelper.getLocalizedString(this.activity, R.string.buychip_title), new BuyChipClickListener(this));
            confirmDialog.setNegativeButton(AppHelper.getLocalizedString(this.activity, R.string.general_close), new CloseDialogClickListener(this));
            confirmDialog.create().show();
        }
        else if (this.message.length() > 0) {
            Toast.makeText(this.activity, this.message, Toast.LENGTH_SHORT).show();
        }
    }
}
