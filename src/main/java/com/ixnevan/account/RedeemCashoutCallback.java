/*
 * Result handler for a cashout retry on the redeem history screen. It hides progress, then either
 * shows the server message when the content error is nonzero, or updates the gold balance and
 * posts a list refresh.
 */
package com.ixnevan.account;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

final class RedeemCashoutCallback implements ResponseCallback {
    final RedeemRetryClickListener owner;

    RedeemCashoutCallback(RedeemRetryClickListener owner) {
        this.owner = owner;
    }

    /**
     * JSON errors propagate to whoever calls onSuccess, after progress is already hidden.
     */
    @Override
    public final void onSuccess(JsonResponse response) throws JSONException {
        this.owner.activity.showProgress(false);
        JSONObject data = response.getObject("data");
        JSONObject content = data.getJSONObject("content");
        if (content.getInt("error") != 0) {
            this.owner.activity.showMessageDelayed(content.getString("msg"), 0);
        } else {
            if (this.owner.activity.app != null) {
                // Skipped when the activity has no app reference; the refresh is posted anyway.
                this.owner.activity.app.setGold(content.getLong("ncoin"));
            }

            // Posted through the activity's handler, so the list is cleared and reloaded on that
            // handler's thread.
            this.owner.activity.handler.post(new CashoutRefreshRunnable(this));
        }

    }

    @Override
    public final void onFailure(String message, int code) {
    }

    @Override
    public final void onError(String message, int code) {
        this.owner.activity.showProgress(false);
        this.owner.activity.showMessageDelayed(message, code);
    }
}
