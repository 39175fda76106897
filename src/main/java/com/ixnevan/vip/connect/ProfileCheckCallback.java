/*
 * Picks the step after device info. When element 5 of "ok" equals 1, a stored PREF_UDT_KEYCODE is
 * sent for checking through AuthCallback, or the promotion screen opens if none is stored.
 * Otherwise, or when element 5 cannot be read, a session is requested directly.
 */
package com.ixnevan.vip.connect;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;

final class ProfileCheckCallback implements ResponseCallback {
    final NetworkListener listener;

    ProfileCheckCallback(NetworkListener networkListener) {
        this.listener = networkListener;
    }

    @Override
    public final void onSuccess(JsonResponse jsonResponse) throws JSONException {
        // A missing "ok" array throws here, outside the try, so onSuccess exits without requesting
        // a session.
        JSONArray array = jsonResponse.getArray("ok");
        try {
            if (array.getInt(5) == 1) {
                String string = listener.connector.preferences.getString("PREF_UDT_KEYCODE", "");
                // The empty default means no key has been stored, so the check is skipped and the
                // promotion screen opens instead.
                if (string.length() == 0) {
                    listener.connector.openPromotion();
                    return;
                } else {
                    ServiceRequests.sendLanguageSource(new AuthCallback(listener.connector), string);
                    return;
                }
            }
            listener.connector.requestSession();
        } catch (JSONException e) {
            e.printStackTrace();
            listener.connector.requestSession();
        }
    }

    @Override
    public final void onError(String str, int i) {
    }

    @Override
    public final void onFailure(String str, int i) {
    }
}
