/*
 * Asynchronous callback for activity requests that turns off the progress indicator on success,
 * error and failure. A success forwards the response to onResponse through ResponseRunnable on the
 * UI thread. An error shows its message with showMessageDelayed.
 */
package com.ixnevan.games;

import com.ixnevan.net.BaseResponseCallback;
import com.ixnevan.net.message.JsonResponse;

public final class GameCallbackImpl extends BaseResponseCallback {
    final GameActivity activity;
    
    private GameCallbackImpl(final GameActivity activity) {
        this.activity = activity;
    }

    // Lets GameActivity create instances through the private constructor.
    GameCallbackImpl(final GameActivity activity, final byte marker) {
        this(activity);
    }
    
    @Override
    public final void onSuccess(final JsonResponse jsonResponse) {
        this.activity.showProgress(false);
        this.activity.runOnUiThread(new ResponseRunnable(this, jsonResponse));
    }
    
    @Override
    public final void onError(final String s, final int n) {
        this.activity.showMessageDelayed(s, n);
        this.activity.showProgress(false);
    }
    
    @Override
    public final boolean isAsync() {
        return true;
    }
    
    @Override
    public final void onFailure(final String message, final int n) {
        this.activity.showProgress(false);
    }
}
