/*
 * Receives help data for one preference key. On code 0 it stores a non-empty data array as a JSON
 * string, applies it to the activity and wakes one thread waiting on the helpButton monitor. An
 * error also wakes that thread, so a waiter is not left blocked there.
 */
package com.ixnevan.games;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;

public final class HelpDataCallback implements ResponseCallback {
    final GameActivity activity;
    final String key;
    
    public HelpDataCallback(final GameActivity activity, final String key) {
        this.activity = activity;
        this.key = key;
    }
    
    @Override
    public final void onSuccess(final JsonResponse jsonResponse) throws JSONException {
        if (jsonResponse.getInt("code") == 0) {
            final JSONArray data = jsonResponse.getArray("data");
            // An empty array is still applied but not saved, so any value stored earlier under the
            // key stays as it was.
            if (data.length() > 0) {
                // commit writes the preference synchronously on the current thread before the data
                // is applied.
                this.activity.preferences.edit().putString(this.key, data.toString()).commit();
            }
            this.activity.applyHelpData(data);
            synchronized (this.activity.helpButton) {
                this.activity.helpButton.notify();
            }
        }
    }
    
    @Override
    public final void onFailure(final String s, final int n) {
    }
    
    @Override
    public final void onError(final String s, final int n) {
        synchronized (this.activity.helpButton) {
            this.activity.helpButton.notify();
        }
    }
}
