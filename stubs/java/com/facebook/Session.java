// Stand-in for the Facebook Android SDK 3.x (not the real SDK): a sign-in with no Facebook behind
// it. Opening signs in the local user that the setting PREF_FACEBOOK_USER (default preferences)
// names, else the "user" of stubs/facebook/friends.json, as if that user had accepted the login
// dialog; with neither (the setting set empty) the login fails and the session closes. Either way
// the callback is told afterwards on the main thread, as the real login reports back after its
// dialog.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Session {

	/** The setting that names the local Facebook user. */
	public static final String PREF_USER = "PREF_FACEBOOK_USER";

	private static Session activeSession;

	private SessionState state = SessionState.CREATED;

	private final List<String> permissions = new ArrayList<String>();

	/** The signed-in user's name, while opened. */
	String userName;

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	/** No token cache exists, so nothing is opened: returns null. */
	public static Session openActiveSessionFromCache(Context context) {
		return null;
	}

	public final boolean isOpened() {
		return state == SessionState.OPENED;
	}

	public final SessionState getState() {
		return state;
	}

	public final List<String> getPermissions() {
		return permissions;
	}

	/** The local sign-in does not expire: a day from now. */
	public final Date getExpirationDate() {
		return new Date(System.currentTimeMillis() + 86400000L);
	}

	/** Signs in the local user of the setting or the data file, or fails without one; then tells the callback. */
	public final void openForRead(final OpenRequest openRequest) {
		String local = "";
		try {
			local = Request.localData().optString("user");
		} catch (Exception e) {
			e.printStackTrace();
		}
		final String user = PreferenceManager.getDefaultSharedPreferences(openRequest.activity).getString(PREF_USER, local);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Exception error = null;
				if (user.length() > 0) {
					userName = user;
					permissions.addAll(openRequest.permissions);
					state = SessionState.OPENED;
				} else {
					state = SessionState.CLOSED;
					error = new FacebookException("No local Facebook user (setting " + PREF_USER + " or the data file's user)");
				}
				if (openRequest.callback != null) {
					// Only OPENED or CLOSED is reported; the SDK reports OPENING first.
					openRequest.callback.call(Session.this, state, error);
				}
			}
		});
	}

	/** Grants the permissions at once (the local user accepts everything). */
	public final void requestNewReadPermissions(NewPermissionsRequest newPermissionsRequest) {
		permissions.addAll(newPermissionsRequest.permissions);
	}

	/**
	 * Does nothing; the SDK asks the server for the granted permissions.
	 */
	public final void refreshPermissions() {
	}

	public final boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
		// Always false: no login activity exists whose result to take.
		return false;
	}

	public final void closeAndClearTokenInformation() {
		// No callback hears of the close, unlike the SDK.
		state = SessionState.CLOSED;
		userName = null;
	}

	/** Receives session state changes. */
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static final class Builder {
		public Builder(Context context) {
		}

		public Builder setApplicationId(String applicationId) {
			return this;
		}

		public Session build() {
			return new Session();
		}
	}

	public static final class OpenRequest {
		final Activity activity;
		StatusCallback callback;
		List<String> permissions = new ArrayList<String>();

		public OpenRequest(Activity activity) {
			this.activity = activity;
		}

		public final OpenRequest setRequestCode(int requestCode) {
			return this;
		}

		public final OpenRequest setCallback(StatusCallback statusCallback) {
			callback = statusCallback;
			return this;
		}

		public final OpenRequest setPermissions(List<String> permissions) {
			this.permissions = permissions;
			return this;
		}
	}

	public static final class NewPermissionsRequest {
		final List<String> permissions;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			this.permissions = permissions;
		}

		public final NewPermissionsRequest setRequestCode(int requestCode) {
			return this;
		}
	}
}
