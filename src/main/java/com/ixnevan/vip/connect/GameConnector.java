/*
 * Moves the client onto a given server and logs in there. The server comes either from the first
 * object of a lookup reply's "ok" array or from a direct connectTo call. connectTo records the
 * server, clears the session key and old network listeners, and drops the connection. It then
 * registers a ConnectedListener and reopens the connection. When that listener sees status 0 it
 * calls requestSession, and LoginCallback handles the reply.
 */
package com.ixnevan.vip.connect;

import com.ixnevan.net.ConnectionManager;
import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.api.NotificationHandler;
import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.account.BaseActivity;
import com.ixnevan.account.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

public final class GameConnector implements ResponseCallback {
    BaseActivity activity;
    MyApplication app;

    public GameConnector(BaseActivity baseActivity) {
        this.activity = baseActivity;
        this.app = (MyApplication) baseActivity.getApplication();
    }

    @Override
    public final void onSuccess(JsonResponse jsonResponse) throws JSONException {
        JSONObject jsonObject = jsonResponse.getArray("ok").getJSONObject(0);
        connectTo(jsonObject.getString("ip"), jsonObject.getInt("port"));
    }

    public final void connectTo(String str, int i) {
        app.setServer(str, i);
        // The given server beats an override left by an earlier switch (ServerConnector).
        ConnectionManager.getInstance().overrideHost = "";
        // Old listeners are cleared first so none left from an earlier switch react to this
        // connection's notifications.
        NotificationHandler.getInstance().clearListeners("NETWORK_NOTIFICATION");
        // An emptied key means requestSession sends an empty session key to the new server.
        app.setSessionKey("");
        activity.showProgress(true);
        ConnectionManager.getInstance().disconnect();
        // Registering before openConnection ensures the listener is in place for the new
        // connection's first status notification.
        NotificationHandler.getInstance().register("NETWORK_NOTIFICATION", new ConnectedListener(this));
        ConnectionManager.getInstance().openConnection(false);
    }

    @Override
    public final void onError(String str, int i) {
        activity.showMessageDelayed(str, i);
    }

    /**
     * Sends the current user's name and session key with BaseActivity.loginOption; the name also
     * goes to LoginCallback for storing with the result.
     */
    public final void requestSession() {
        String str = this.app.getCurrentUser().text;
        String sessionKey = this.app.getSessionKey();
        ServiceRequests.sendThreeStringsWithFlag(new LoginCallback(this, str), str, sessionKey, BaseActivity.loginOption, this.activity.getApplicationContext());
    }

    @Override
    public final void onFailure(String str, int i) {
    }
}
