/*
 * Fills an account screen from a server reply: the callback copies fields of the "ok" array into
 * the activity and posts the remaining values to a UI-thread display task.
 */
package com.ixnevan.account;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;

final class AccountInfoCallback implements ResponseCallback {
    final AccountInfoActivity activity;
    
    AccountInfoCallback(AccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JsonResponse response) throws JSONException {
        // The progress indicator is hidden first, so it goes away even if a later lookup throws
        // JSONException, which leaves this method to the caller.
        this.activity.showProgress(false);
        JSONArray result = response.getArray("ok");
        this.activity.accountId = result.getString(0);
        this.activity.fullName = result.getString(3);
        this.activity.email = result.getString(4);
        this.activity.phone = result.getString(5);
        this.activity.address = result.getString(6);
        // Positions 1, 2 and 7 go to the display task rather than into activity fields.
        final String tname = result.getString(2);
        final String aff = result.getString(1);
        final long gold = result.getLong(7);
        this.activity.runOnUiThread(new AccountInfoDisplayTask(this, tname, aff, gold));
    }

    @Override
    public final void onError(String message, int code) {
        this.activity.showError(message, code);
        this.activity.showProgress(false);
    }

    @Override
    public final void onFailure(String message, int code) {
    }
}
