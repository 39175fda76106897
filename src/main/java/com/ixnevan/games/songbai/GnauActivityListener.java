/*
 * Routes server replies for the Gnau table: successes go to handleCommand, failures hide the
 * loading indicator and post a UI task that may show the message, and errors are ignored.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONException;

final class GnauActivityListener implements ResponseCallback {
    GnauActivityListener(GnauActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JsonResponse response) throws JSONException {
        this.activity.handleCommand(response);
    }

    @Override
    public final void onFailure(String message, int code) {
        this.activity.hideLoading();
        this.activity.runOnUiThread(new ShowMessageIfActiveRunnable(this, message));
    }

    /**
     * Errors do not pass on to onFailure here, so no message is shown and loading is not hidden.
     */
    @Override
    public final void onError(String message, int code) {
    }

    final GnauActivity activity;
}
