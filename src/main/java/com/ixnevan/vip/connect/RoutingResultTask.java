package com.ixnevan.vip.connect;

import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.object.TimedMessage;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Applies the login on the server that ServerConnector moved to (ok: session id, cash, avatar,
 * session key), then enters the target screen.
 */
final class RoutingResultTask implements Runnable {
    final RoutingCallback callback;
    final JsonResponse response;

    RoutingResultTask(RoutingCallback routingCallback, JsonResponse jsonResponse) {
        this.callback = routingCallback;
        this.response = jsonResponse;
    }

    @Override
    public final void run() {
        ServerConnector connector = callback.connector;
        try {
            // ok holds, in order, session id, cash (a long), avatar and session key. A missing or
            // mistyped entry throws before anything is stored.
            JSONArray ok = response.getArray("ok");
            connector.app.setSessionId(ok.getString(0));
            connector.app.setUser(new TimedMessage(callback.loginName, ok.getLong(1), ok.getString(2)));
            connector.app.setSessionKey(ok.getString(3));
            // This is reached only when all four values were set. After a JSONException the
            // progress stays up and the target screen is not entered.
            connector.activity.showProgress(false);
            connector.activity.enterGame(connector.userInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
