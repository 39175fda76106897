/*
 * Receives the login response and copies the session fields from its "ok" array into
 * MyApplication. It saves the account type, username and password to default shared preferences,
 * hands navigation to RouteRedirectTask on the UI thread and then sets up notifications.
 * setCredentials must run before a success arrives, because onSuccess reads app, username and
 * password. setRoute optionally selects where RouteRedirectTask goes afterwards. enterGame is the
 * path into a game screen that RouteRedirectTask uses; errors are shown through ErrorDialogTask
 * and failures are ignored.
 */
package com.ixnevan.us.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixnevan.games.GameRegistry;
import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.api.AccountRequest;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.object.NavigationTarget;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.account.BaseActivityBeforeLogin;
import com.ixnevan.account.MyApplication;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.notification.NotificationRegistrar;
import com.malaysia.developing.R;
import com.mobileapptracker.g;

import org.json.JSONArray;
import org.json.JSONException;

public final class LoginResponseCallback implements ResponseCallback {
	BaseActivityBeforeLogin activity;
	MyApplication app;
	/**
	 * These defaults mean the "ibet" product and the "NORMAL" route; RouteRedirectTask sends any
	 * type other than SBI1, SBI2 and SBI5 to HomeActivity, so NORMAL goes home.
	 */
	String product = "ibet";
	private String username = "";
	private String password = "";
	String loginType = "NORMAL";
	String gameId = "";
	String roomId = "";
	String tableCode = "";

	// drops the activity reference held by the callback
	static BaseActivityBeforeLogin releaseActivity(LoginResponseCallback callback) {
		callback.activity = null;
		return null;
	}

	public LoginResponseCallback(BaseActivityBeforeLogin target) {
		activity = target;
	}

	public LoginResponseCallback(BaseActivityBeforeLogin target, String product) {
		this(target);
		this.product = product;
	}

	/**
	 * Also marks the app as not logged in, so the flag stays false until a success response sets
	 * it from the reply.
	 */
	public final void setCredentials(String username, String password, MyApplication app, String product) {
		this.username = username;
		this.password = password;
		this.app = app;
		this.product = product;
		app.setLoggedIn(false);
	}
	
	public final void setRoute(String loginType, String gameId, String roomId, String tableCode) {
		this.loginType = loginType;
		this.gameId = gameId;
		this.roomId = roomId;
		this.tableCode = tableCode;
	}

	@Override
	public final void onSuccess(final JsonResponse response) throws JSONException {
		String msg = response.toString();
		Logger.logWithTag("LoginListener", msg);

		// Index layout read here: 0 is the session id; 1 and 2, together with the username, build
		// the TimedMessage; 3 is the session key; 5 is the logged-in flag, where 1 means true; 6
		// is passed as true when it is 0. Index 4 is not read.
		final JSONArray array = response.getArray("ok");
		this.app.setSessionId(array.getString(0));
		TimedMessage loginuser = new TimedMessage(this.username,
				array.getLong(1), array.getString(2),
				array.getInt(6) == 0);
		this.app.setUser(loginuser);
		this.app.setSessionKey(array.getString(3));
		this.app.setPassword(this.password);

		this.app.setLoggedIn(array.getInt(5) == 1);

		SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(this.activity);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(
				this.localizedString(R.string.pref_saved_acc_type),
				this.product);
		editor.putString(
				this.localizedString(R.string.pref_saved_username_key),
				this.username);
		editor.putString(
				this.localizedString(R.string.pref_saved_password_key),
				this.password);
		editor.commit();

		// Navigation is posted to the UI thread; the notification setup on the next line runs in
		// this thread right away, while this.activity is still set.
		this.activity.runOnUiThread(new RouteRedirectTask(this));

		NotificationRegistrar.setUp(this.activity);
	}

	/**
	 * Registers the target's label and hint with GameRegistry, builds an intent for the target's
	 * activity carrying the target itself as an extra, starts it and finishes the current
	 * activity.
	 */
	public final void enterGame(NavigationTarget target) {
		// save game
		GameRegistry.getInstance().register(target.getLabel(),
				target.getHint());

		final Intent intent = new Intent(this.app
				.getApplicationContext(), target.getTargetActivity());
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
		
		AccountRequest.escapeUnicode(target.getLabel());
        
		// The tracking call runs only when the configured partner string is "m_a_t" and the
		// instance returned by g.a() is non-null.
		if(AppConfig.trackingPartner.equals("m_a_t")) {
            g tracker = g.a();
            if(tracker != null)
                tracker.b("opengame", target.getLabel());
		}

		Logger.logDebug("LoginListener", "entergame: "
				+ target.getLabel() + ", class: "
				+ target.getTargetActivity());

		intent.putExtra("com.iwin.homegalleryitem.id", target);
		this.activity.startActivity(intent);

		// Finishing removes the login screen from the back stack once the game screen has been
		// started.
		this.activity.finish();
	}

	@Override
	public final void onError(final String message, final int code) {

		this.activity.runOnUiThread(new ErrorDialogTask(this, message));

	}

	/**
	 * Requires activity to be set; once releaseActivity has cleared it, this call throws a
	 * NullPointerException.
	 */
	public final String localizedString(int id) {
		return this.activity.getString(id);
	}

	@Override
	public final void onFailure(final String message, final int code) {
	}
}
