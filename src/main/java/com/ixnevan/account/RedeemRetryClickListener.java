/*
 * Retry button of a redeem history dialog. It dismisses the dialog, shows progress and resends the
 * stored item's request by its id, with no body and no extra string. The result goes to
 * RedeemCashoutCallback, which keeps this listener to reach the activity.
 */
package com.ixnevan.account;

import android.content.DialogInterface;

import com.ixnevan.net.api.ServiceRequests;

import org.json.JSONException;
import org.json.JSONObject;

final class RedeemRetryClickListener implements DialogInterface.OnClickListener {
    final HistoryItem item;
    final RedeemHistoryActivity activity;

    RedeemRetryClickListener(RedeemHistoryActivity activity, HistoryItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.showProgress(true);
        try {
            ServiceRequests.sendPathRequest(this.item.id, (JSONObject) null, (String) null, new RedeemCashoutCallback(this));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
