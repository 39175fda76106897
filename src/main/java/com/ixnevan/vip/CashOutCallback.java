/*
 * Loads cash-out card data. On success the "data" object goes to parseCards and the progress
 * indicator is hidden; on error the indicator is hidden and the server message with its code is
 * shown.
 */
package com.ixnevan.vip;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

final class CashOutCallback implements ResponseCallback {
    final VipCashOutActivity activity;

    CashOutCallback(VipCashOutActivity vipCashOutActivity) {
        this.activity = vipCashOutActivity;
    }

    @Override
    public final void onSuccess(JsonResponse jsonResponse) throws JSONException {
        JSONObject data = jsonResponse.getObject("data");
        activity.parseCards(data);
        // Hiding comes after parsing, so an exception in parseCards leaves the indicator shown.
        activity.showProgress(false);
    }

    @Override
    public final void onError(String str, int i) {
        activity.showProgress(false);
        activity.showMessageDelayed(str, i);
    }

    @Override
    public final void onFailure(String str, int i) {
    }
}
