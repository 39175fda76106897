/*
 * Network callback for one requested page of history: a successful JSON response is wrapped with
 * this callback, and so with its page number, in a runnable posted to the activity's handler. An
 * error posts the activity's error runnable instead.
 */
package com.ixnevan.account;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

final class HistoryPageCallback implements ResponseCallback {
    final int page;
    final RedeemHistoryActivity activity;
    HistoryPageCallback(RedeemHistoryActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onSuccess(JsonResponse response) {
        this.activity.handler.post(new HistoryItemsRunnable(this, response));
    }

    @Override
    public final void onError(String message, int code) {
        this.activity.handler.post(new HistoryErrorRunnable(this.activity));
    }

    @Override
    public final void onFailure(String message, int code) {
    }
}
