package com.ixnevan.account;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.object.TimedMessage;
import com.malaysia.developing.R;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reply to the guest login (LGI::5, BaseActivity.loginAsGuest) that a screen sends after the session
 * was lost. "ok" is a login reply [userId, cash, avatarUrl, token, displayName, loggedInFlag, ...]:
 * it is stored like the other logins, the saved account type becomes "demo", the status message is
 * hidden and Home opens for the guest. A server error is shown, and closing it leads to the login
 * screen.
 */
final class RegistrationCallback implements ResponseCallback, MessageCallback, Runnable {
	final BaseActivity activity;

	RegistrationCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JsonResponse response) throws JSONException {
		JSONArray result = response.getArray("ok");
		MyApplication app = this.activity.app;
		app.setSessionId(result.getString(0));
		// The display name comes from the reply at index 4, since a guest has no saved username.
		app.setUser(new TimedMessage(result.getString(4), result.getLong(1), result.getString(2)));
		app.setSessionKey(result.getString(3));
		// Only a 1 at index 5 counts as logged in. Any other value counts as not logged in.
		app.setLoggedIn(result.getInt(5) == 1);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext());
		// commit() writes at once, so "demo" is saved before Home restarts.
		prefs.edit().putString(this.activity.getString(R.string.pref_saved_acc_type), "demo").commit();

		this.activity.showStatusMessage("", false);
		// Home is opened through the handler, so restartHome runs on the UI thread.
		this.activity.handler.post(this);
	}

	/** Opens Home on the UI thread. */
	@Override
	public final void run() {
		BaseActivity.restartHome(this.activity);
	}

	@Override
	public final void onError(String message, int code) {
		// The status message is hidden on error as well, before the error dialog appears.
		this.activity.showStatusMessage("", false);
		// Passing this as the close callback means closing the message calls onClose, which opens
		// the login screen.
		this.activity.showMessage(message, -1, this);
	}

	/**
	 * Failures do nothing here. The status message stays as it is.
	 */
	@Override
	public final void onFailure(String message, int code) {
	}

	/** The error message was closed. */
	@Override
	public final void onClose() {
		BaseActivity.openLoginHome(this.activity);
	}
}
