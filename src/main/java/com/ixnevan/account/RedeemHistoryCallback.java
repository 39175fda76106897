/*
 * Network callback for a history request that carries no page number: on success it wraps the
 * response and this callback in a load runnable posted to the activity's handler, and on error it
 * posts the same error runnable the paged callback uses.
 */
package com.ixnevan.account;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

final class RedeemHistoryCallback implements ResponseCallback {
    final RedeemHistoryActivity activity;

    RedeemHistoryCallback(RedeemHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JsonResponse response) {
        this.activity.handler.post(new HistoryLoadRunnable(this, response));
    }

    @Override
    public final void onError(String message, int code) {
        this.activity.handler.post(new HistoryErrorRunnable(this.activity));
    }

    @Override
    public final void onFailure(String message, int code) {
    }
}
