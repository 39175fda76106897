/*
 * Runnable that passes the "ok" array of a server response to the activity's applyPlayerCards.
 * JSON and chained exceptions raised on the way are logged under this class's name instead of
 * propagating, so the thread that runs the task carries on.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

final class ServerResponseTask implements Runnable {
	final BaiToActivity activity;
    final JsonResponse response;

    ServerResponseTask(BaiToActivity baitoActivity, JsonResponse result) {
        activity = baitoActivity;
        response = result;
    }

    @Override
    public final void run() {
        try {
            if (false) {
                throw (ChainedException) null;
            }
            activity.applyPlayerCards(response.getArray("ok"));
        } catch (JSONException e) {
            Logger.logException(getClass().getName(), "Erorr@processServerResponse:" + e.getMessage(), e);
        } catch (ChainedException e) {
            Logger.logException(getClass().getName(), "Erorr@processServerResponse:" + e.getMessage(), e);
        }
    }
}
