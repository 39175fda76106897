/*
 * Handles the server reply to a lock button request. On success it flips the activity's selected
 * index and posts a UI task that re-enables the button and opens a loading dialog with the first
 * string of the reply's "ok" array. On error or failure it only posts a task that re-enables the
 * button.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONException;

final class ButtonStateListener implements ResponseCallback {
    ButtonStateListener(CardListener cardListener) {
        this.cardListener = cardListener;
    }

    @Override
    public final void onSuccess(JsonResponse response) throws JSONException {
        BaiVietActivity activity = this.cardListener.activity;
        // Flips 0 to 1 and any other value to 0; this runs before the reply is read, so a
        // JSONException from the next line leaves the flip in place.
        activity.selectedIndex = activity.selectedIndex == 0?1:0;
        final String result = response.getArray("ok").getString(0);
        this.cardListener.activity.runOnUiThread(new EnableButtonUpdateRunnable(this, result));
    }

    @Override
    public final void onError(String message, int code) {
        this.onFailure(message, code);
    }

    @Override
    public final void onFailure(String message, int code) {
        this.cardListener.activity.runOnUiThread(new EnableButtonRunnable(this));
    }

    final CardListener cardListener;
}
