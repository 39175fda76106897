/*
 * Stores a login reply on the UI thread. The "ok" array is read by position: index 0 is the
 * session key, 1 and 2 go into the user record with the login name, and 3 is the display name.
 * Progress is then hidden, and a HomeActivity is refreshed.
 */
package com.ixnevan.vip.connect;

import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.account.HomeActivity;

import org.json.JSONArray;
import org.json.JSONException;

final class LoginResultTask implements Runnable {
    final LoginCallback callback;
    final JsonResponse response;

    LoginResultTask(LoginCallback loginCallback, JsonResponse jsonResponse) {
        this.callback = loginCallback;
        this.response = jsonResponse;
    }

    @Override
    public final void run() {
        try {
            JSONArray array = response.getArray("ok");
            callback.connector.app.setSessionKey(array.getString(0));
            // A missing element here throws before showProgress(false), so the indicator stays up
            // after a short reply.
            callback.connector.app.setUser(new TimedMessage(callback.loginName, array.getLong(1), array.getString(2)));
            callback.connector.app.setDisplayName(array.getString(3));
            callback.connector.activity.showProgress(false);
            if (callback.connector.activity instanceof HomeActivity) {
                ((HomeActivity) callback.connector.activity).refreshHome();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
