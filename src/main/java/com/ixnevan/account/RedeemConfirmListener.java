/*
 * Confirm button of the redeem dialog: it sends a shop purchase for the chosen item through the
 * activity's shared response callback, then dismisses the dialog.
 */
package com.ixnevan.account;

import android.content.DialogInterface;

import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.object.ShopItem;

import org.json.JSONException;

final class RedeemConfirmListener implements DialogInterface.OnClickListener {
    final RedeemActivity activity;
    final ShopItem item;

    RedeemConfirmListener(RedeemActivity activity, ShopItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            ServiceRequests.sendShopPurchase(this.item, this.activity.responseCallback);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Placed after the try block, so the dialog closes even when building the request throws.
        dialog.dismiss();
    }
}
