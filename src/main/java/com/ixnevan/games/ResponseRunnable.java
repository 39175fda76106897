/*
 * Delivers a response to the activity's onResponse after GameCallbackImpl posts it to the UI
 * thread. A JSONException or ChainedException from handling is printed and not passed on, so it
 * does not end the thread.
 */
package com.ixnevan.games;

import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.utils.ChainedException;

import org.json.JSONException;

final class ResponseRunnable implements Runnable {
    final GameCallbackImpl parent;
    final JsonResponse response;
    
    ResponseRunnable(final GameCallbackImpl parent, final JsonResponse response) {
        this.parent = parent;
        this.response = response;
    }
    
    @Override
    public final void run() {
        try {
            this.parent.activity.onResponse(this.response);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        catch (ChainedException e2) {
            e2.printStackTrace();
        }
    }
}
