/*
 * Receives ServerConnector's login reply and hands it, with the name the login used, to
 * RoutingResultTask on the UI thread. Errors show the server message, and failures are ignored.
 */
package com.ixnevan.vip.connect;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

final class RoutingCallback implements ResponseCallback {
    final ServerConnector connector;
    final String loginName;

    RoutingCallback(ServerConnector serverConnector, String str) {
        this.connector = serverConnector;
        this.loginName = str;
    }

    @Override
    public final void onSuccess(JsonResponse jsonResponse) {
        this.connector.activity.runOnUiThread(new RoutingResultTask(this, jsonResponse));
    }

    @Override
    public final void onError(String str, int i) {
        connector.activity.showMessageDelayed(str, i);
    }

    @Override
    public final void onFailure(String str, int i) {
    }
}
