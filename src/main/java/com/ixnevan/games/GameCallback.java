/*
 * Network callback for game commands. A success goes straight to handleCommand without posting to
 * another thread. An error first calls handleRequestError, then posts the message to the UI
 * thread; failures are ignored.
 */
package com.ixnevan.games;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONException;

public final class GameCallback implements ResponseCallback {
    final GameActivity activity;
    
    public GameCallback(final GameActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onSuccess(final JsonResponse jsonResponse) throws JSONException {
        this.activity.handleCommand(jsonResponse);
    }
    
    @Override
    public final void onError(final String message, final int n) {
        this.activity.handleRequestError();
        this.activity.runOnUiThread(new ShowErrorRunnable(this, message));
    }
    
    @Override
    public final void onFailure(final String s, final int n) {
    }
}
