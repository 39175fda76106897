/*
 * Dialog button handler for the redeem history screen whose only effect is to dismiss the dialog
 * that was clicked.
 */
package com.ixnevan.account;

import android.content.DialogInterface;

final class HistoryDismissListener implements DialogInterface.OnClickListener {
    final RedeemHistoryActivity activity;

    HistoryDismissListener(RedeemHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
