/*
 * Handles the login response on the register screen. On success it stores the session id, user
 * info, session key and password in the application, saves the account in the default preferences,
 * marks HomeActivity as logged in and replaces this screen with the home screen. On error it posts
 * a retry dialog to the UI thread; failures are ignored.
 */
package com.ixnevan.account;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.object.NavigationTarget;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.utils.notification.NotificationRegistrar;
import com.malaysia.developing.R;

import org.json.JSONArray;
import org.json.JSONException;

final class LoginCallback implements ResponseCallback {
    /**
     * Kept so it can be saved after success and so the retry path can build a new callback with
     * it.
     */
    String password = "";
    MyApplication application;
    final RegisterActivity activity;

    public LoginCallback(RegisterActivity activity, String password, MyApplication application) {
        this.activity = activity;
        this.password = password;
        this.application = application;
    }

    @Override
    public final void onSuccess(JsonResponse response) {
        // Hidden first, so the progress indicator goes away even if parsing fails later.
        this.activity.showProgress(false);

        try {
            // The "ok" array is positional: 0 is the session id, 1 (a long) and 2 (a string) build
            // the TimedMessage with the username, and 3 is the session key. A short array throws
            // partway through, leaving only the fields already read stored and no preferences
            // written.
            JSONArray result = response.getArray("ok");
            this.application.setSessionId(result.getString(0));
            TimedMessage loginInfo = new TimedMessage(this.activity.username, result.getLong(1), result.getString(2));
            this.application.setUser(loginInfo);
            this.application.setSessionKey(result.getString(3));
            this.application.setPassword(this.password);

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext());
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(this.activity.getString(R.string.pref_saved_acc_type), "ibet");
            editor.putString(this.activity.getString(R.string.pref_saved_username_key), this.activity.username);
            editor.putString(this.activity.getString(R.string.pref_saved_password_key), this.password);
            // commit writes synchronously, so the values are on disk before the screen switches.
            editor.commit();
            HomeActivity.loggedIn = true;
            NavigationTarget target = new NavigationTarget(HomeActivity.class, "HOME", "Song bai", R.drawable.icon_lieng);
            Intent intent = new Intent(this.activity.getApplicationContext(), target.getTargetActivity());
            intent.putExtra("com.iwin.homegalleryitem.id", target);
            // CLEAR_TOP together with SINGLE_TOP reuses an existing home instance and removes the
            // activities above it, instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            NotificationRegistrar.setUp(this.activity);
            this.activity.startActivity(intent);
            this.activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(String message, int code) {
        // runOnUiThread ensures the dialog is built on the main thread, whatever thread delivers
        // the error.
        this.activity.runOnUiThread(new LoginErrorRunnable(this));
    }

    @Override
    public final void onFailure(String message, int code) {
    }
}
