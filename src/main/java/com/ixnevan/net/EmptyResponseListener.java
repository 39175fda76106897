/*
 * Callback that ignores every outcome. sendPing uses it so that each ping has a registered
 * listener whose reply is consumed without effect.
 */
package com.ixnevan.net;

import com.ixnevan.net.message.JsonResponse;

final class EmptyResponseListener implements ResponseCallback {

    final ConnectionManager connectionManager;

    EmptyResponseListener(ConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    @Override
    public final void onSuccess(JsonResponse response) {
    }

    @Override
    public final void onError(String message, int code) {
    }

    @Override
    public final void onFailure(String message, int code) {
    }
}
