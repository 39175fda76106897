/*
 * Handles the reset-password response. On both success and error it shows a message with a code,
 * then re-enables the get-password button through the activity handler.
 */
package com.ixnevan.account;

import com.ixnevan.net.message.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;

final class ResetPassCallback implements com.ixnevan.net.ResponseCallback {
    final ResetPassClickListener owner;

    ResetPassCallback(ResetPassClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(JsonResponse response) throws JSONException {
        // Stays -1 when the response has no error_code.
        int errorCode = -1;
        if (response.has("error_code")) {
            errorCode = response.getInt("error_code");
        }

        JSONArray result = response.getArray("ok");
        // Only the first element of "ok" is used as the message text.
        String message = result.getString(0);
        this.owner.activity.showMessageDelayed(message, errorCode);
        this.owner.activity.handler.post(new ResetPassEnableRunnable(this));
    }

    @Override
    public final void onError(String message, int code) {
        this.owner.activity.showMessageDelayed(message, code);
        this.owner.activity.handler.post(new ResetPassEnableRunnable(this));
    }

    @Override
    public final void onFailure(String message, int code) {

    }
}
