/*
 * Handles the register request's reply for one username and first hides the progress indicator. A
 * reply holding an ok array counts as success: ActivationHelper records the registration, the
 * tracking partner may be told, a save runnable carrying the array is posted to the activity's
 * handler, and a sync thread is started. Any other reply passes its msg text and error code to
 * showMessageDelayed.
 */
package com.ixnevan.account;

import com.ixnevan.activation.ActivationHelper;
import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.utils.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;

final class RegisterCallback implements ResponseCallback {

    final String username;
    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity, String username) {
        this.activity = activity;
        this.username = username;
    }

    @Override
    public final void onSuccess(JsonResponse response) throws JSONException {

        this.activity.showProgress(false);

        if (response.has("ok")) {
            JSONArray result = response.getArray("ok");
            ActivationHelper.onRegistered(this.activity, this.username);
            // Tracking runs only when the configured partner string equals m_a_t, and only if the
            // tracker instance returned is not null.
            if (AppConfig.trackingPartner.equals("m_a_t")) {
                com.mobileapptracker.g tracker = com.mobileapptracker.g.a();
                if (tracker != null) {
                    tracker.e(this.username);
                    tracker.a("registration");
                }
            }

            if (BaseActivity.channel.equals("r68")) {
                ;
            }

            this.activity.handler.post(new RegisterSaveRunnable(this, result));
            (new RegisterSyncThread(this)).start();
        } else {
            // Stays -1 when the reply has no error_code field, so the activity still receives a
            // code alongside the msg text.
            int errorCode = -1;
            if (response.has("error_code")) {
                errorCode = response.getInt("error_code");
            }

            this.activity.showMessageDelayed(response.getString("msg"), errorCode);
        }
    }

    @Override
    public final void onError(String message, int code) {
        // Request errors also hide the progress indicator before passing the given message and
        // code to the activity.
        this.activity.showProgress(false);
        this.activity.showMessageDelayed(message, code);
    }

    @Override
    public final void onFailure(String message, int code) {
    }
}
