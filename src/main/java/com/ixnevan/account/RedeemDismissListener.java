/*
 * Redeem screen dialog button whose only effect is to dismiss the dialog it belongs to.
 */
package com.ixnevan.account;

import android.content.DialogInterface;

final class RedeemDismissListener implements DialogInterface.OnClickListener {
    final RedeemActivity activity;

    RedeemDismissListener(RedeemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
