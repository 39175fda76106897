/*
 * Runs the activity's onRoundEnd with the array captured for a RoundEndListener; a JSONException
 * is printed and not passed on.
 */
package com.ixnevan.games;

import org.json.JSONArray;
import org.json.JSONException;

final class JsonArrayRunner implements Runnable {
    final RoundEndListener owner;
    final JSONArray array;
    
    JsonArrayRunner(final RoundEndListener listener, final JSONArray payload) {
        this.owner = listener;
        this.array = payload;
    }
    
    @Override
    public final void run() {
        try {
            this.owner.activity.onRoundEnd(this.array);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
