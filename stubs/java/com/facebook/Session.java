// Stand-in for the Facebook Android SDK 3.x (not the real SDK): a session that is never opened.
// There is no Facebook login here: opening does nothing, so isOpened() stays false and the app's
// Facebook paths (friends, invites, social login) are never taken.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Session {

	private static Session activeSession;

	private SessionState state = SessionState.CREATED;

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
		return false;
	}

	public final SessionState getState() {
		return state;
	}

	public final List<String> getPermissions() {
		return new ArrayList<String>();
	}

	/** No token: the expiration date is the epoch. */
	public final Date getExpirationDate() {
		return new Date(0);
	}

	/** Does nothing: no login dialog is shown and the callback is never called. */
	public final void openForRead(OpenRequest openRequest) {
	}

	public final void requestNewReadPermissions(NewPermissionsRequest newPermissionsRequest) {
	}

	public final void refreshPermissions() {
	}

	public final boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public final void closeAndClearTokenInformation() {
		state = SessionState.CLOSED;
	}

	/** Receives session state changes (never called by this stand-in). */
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
		public OpenRequest(Activity activity) {
		}

		public final OpenRequest setRequestCode(int requestCode) {
			return this;
		}

		public final OpenRequest setCallback(StatusCallback statusCallback) {
			return this;
		}

		public final OpenRequest setPermissions(List<String> permissions) {
			return this;
		}
	}

	public static final class NewPermissionsRequest {
		public NewPermissionsRequest(Activity activity, List<String> permissions) {
		}
	}
}
