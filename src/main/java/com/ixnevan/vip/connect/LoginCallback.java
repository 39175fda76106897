/*
 * Receives GameConnector's login reply and runs its handling on the UI thread through
 * LoginResultTask, keeping the name the login was sent with. Errors show the server message, and
 * failures are ignored.
 */
package com.ixnevan.vip.connect;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

final class LoginCallback implements ResponseCallback {
    final GameConnector connector;
    final String loginName;

    LoginCallback(GameConnector gameConnector, String str) {
        this.connector = gameConnector;
        this.loginName = str;
    }

    @Override
    public final void onSuccess(JsonResponse jsonResponse) {
        this.connector.activity.runOnUiThread(new LoginResultTask(this, jsonResponse));
    }

    @Override
    public final void onError(String str, int i) {
        connector.activity.showMessageDelayed(str, i);
    }

    @Override
    public final void onFailure(String str, int i) {
    }
}
