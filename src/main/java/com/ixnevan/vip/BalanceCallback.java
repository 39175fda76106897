/*
 * Passes the first element of the reply's "ok" array, read as a long, to the activity's
 * updateBalance; error and failure replies are ignored.
 */
package com.ixnevan.vip;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;

final class BalanceCallback implements ResponseCallback {
    final VipBaseActivityOutGame game;

    BalanceCallback(VipBaseActivityOutGame vipBaseActivityOutGame) {
        this.game = vipBaseActivityOutGame;
    }

    @Override
    public final void onSuccess(JsonResponse jsonResponse) throws JSONException {
        // A missing or empty "ok" array throws JSONException out of onSuccess, and the balance is
        // left unchanged.
        JSONArray ok = jsonResponse.getArray("ok");
        this.game.updateBalance(ok.getLong(0));
    }

    @Override
    public final void onError(String str, int i) {
    }

    @Override
    public final void onFailure(String str, int i) {
    }
}
