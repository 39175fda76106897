/*
 * Routes the user into a game, switching servers when the game lives elsewhere. onSuccess reads
 * the target address from "ok"; an empty reply, or one equal to the current serverAddress, enters
 * the game at once. Otherwise it saves the current host and port and points the connection at the
 * target. It then resets the session, registers NetworkListener and reconnects. That listener goes
 * on to device info, the key-code check and requestSession, whose reply RoutingCallback handles.
 */
package com.ixnevan.vip.connect;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixnevan.net.ConnectionManager;
import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.api.NotificationHandler;
import com.ixnevan.net.api.NotificationListener;
import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.object.NavigationTarget;
import com.ixnevan.account.BaseActivity;
import com.ixnevan.account.MyApplication;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.vip.VipPromotionActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerConnector implements ResponseCallback {
    /**
     * Chooses how onSuccess redirects: true stores the server through app.setServer, false sets
     * only ConnectionManager's override fields; the value is also copied to
     * AppConfig.directConnect before reconnecting.
     */
    boolean directConnect;
    BaseActivity activity;
    /**
     * A single listener per connector, so the instance registered in onSuccess is the same one
     * NetworkListener later unregisters.
     */
    private NotificationListener notificationListener;
    SharedPreferences preferences;
    MyApplication app;
    NavigationTarget userInfo;
    /**
     * The connection's host and port just before a switch, for NetworkListener's fallback on
     * status 2; they are "" and 0 until onSuccess runs.
     */
    String savedHost;
    int savedPort;

    private ServerConnector(BaseActivity activity, NavigationTarget userInfo, byte marker) {
        this.notificationListener = new NetworkListener(this);
        this.directConnect = false;
        this.savedPort = 0;
        this.savedHost = "";
        this.activity = activity;
        this.userInfo = userInfo;
        this.app = (MyApplication) activity.getApplication();
        this.directConnect = false;
        // The default shared preferences are where ProfileCheckCallback looks up PREF_UDT_KEYCODE.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
    }

    public ServerConnector(BaseActivity activity, NavigationTarget userInfo) {
        this(activity, userInfo, (byte) 0);
    }

    private void enterCurrentGame() {
        activity.showProgress(false);
        activity.enterGame(userInfo);
    }

    @Override
    public final void onSuccess(JsonResponse jsonResponse) throws JSONException {
        JSONArray ok = jsonResponse.getArray("ok");
        if (ok.length() == 0) {
            enterCurrentGame();
            activity.showProgress(false);
            return;
        }
        JSONObject jsonObject = ok.getJSONObject(0);
        String string = jsonObject.getString("ip");
        int i = jsonObject.getInt("port");
        // The address is built as host, colon, port, e.g. "h" and 7000 give "h:7000", and compared
        // as a string with serverAddress.
        String str = string + ":" + i;
        // The current endpoint is read before any redirect below changes it, so the fallback
        // returns to the server in use before this switch.
        savedPort = ConnectionManager.getInstance().port;
        savedHost = ConnectionManager.getInstance().host;
        if (str.equals(ConnectionManager.getInstance().serverAddress)) {
            enterCurrentGame();
            return;
        }
        if (directConnect) {
            app.setServer(string, i);
        } else {
            ConnectionManager.getInstance().overrideHost = string;
            ConnectionManager.getInstance().overridePort = i;
        }
        // Stale listeners are removed and the session key emptied before disconnecting, so the new
        // server's login starts without the old key.
        NotificationHandler.getInstance().clearListeners("NETWORK_NOTIFICATION");
        app.setSessionKey("");
        ConnectionManager.getInstance().disconnect();
        AppConfig.directConnect = directConnect;
        // Registering before openConnection ensures NetworkListener receives the status of the new
        // connection.
        NotificationHandler.getInstance().register("NETWORK_NOTIFICATION", notificationListener);
        ConnectionManager.getInstance().openConnection(false);
    }

    public final void openPromotion() {
        Intent intent = new Intent(this.activity.getApplicationContext(), VipPromotionActivity.class);
        this.activity.startActivity(intent);
    }

    @Override
    public final void onError(String str, int i) {
        activity.showMessageDelayed(str, i);
    }

    /**
     * Sends a login with the current user's name and session key; any exception is printed and
     * swallowed, so RoutingCallback is never called in that case.
     */
    public final void requestSession() {
        try {
            String str = this.app.getCurrentUser().text;
            String sessionKey = this.app.getSessionKey();
            ServiceRequests.sendLogin(new RoutingCallback(this, str), str, sessionKey, this.activity.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(String str, int i) {
        activity.showMessageDelayed(str, i);
    }
}
