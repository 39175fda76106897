/*
 * Handles the reply to the stored key-code check. A "code" of 0 moves on to requesting a session,
 * while any other code or an error reply opens the promotion screen; a failure is ignored.
 */
package com.ixnevan.vip.connect;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONException;

final class AuthCallback implements ResponseCallback {
    final ServerConnector connector;

    AuthCallback(ServerConnector serverConnector) {
        this.connector = serverConnector;
    }

    @Override
    public final void onSuccess(JsonResponse jsonResponse) throws JSONException {
        // getInt throws when "code" is absent, so neither branch runs and the exception leaves
        // onSuccess.
        if (jsonResponse.getInt("code") == 0) {
            connector.requestSession();
        } else {
            connector.openPromotion();
        }
    }

    @Override
    public final void onError(String str, int i) {
        connector.openPromotion();
    }

    @Override
    public final void onFailure(String str, int i) {
    }
}
