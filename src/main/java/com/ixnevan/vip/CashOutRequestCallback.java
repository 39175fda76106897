/*
 * Ends a cash-out submission: success only hides the progress indicator, an error hides it and
 * shows the server message and code, and a failure does nothing, leaving the indicator up.
 */
package com.ixnevan.vip;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

final class CashOutRequestCallback implements ResponseCallback {
    final VipCashOutActivity activity;

    CashOutRequestCallback(VipCashOutActivity vipCashOutActivity) {
        this.activity = vipCashOutActivity;
    }

    @Override
    public final void onSuccess(JsonResponse jsonResponse) {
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
