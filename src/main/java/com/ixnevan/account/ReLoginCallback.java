package com.ixnevan.account;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.object.TimedMessage;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The reply to the login that a screen sends with the saved credentials after the session was lost:
 * stores the new session like the other login replies, or sends the player to the login screen.
 */
final class ReLoginCallback implements ResponseCallback {
	final BaseActivity activity;
	final String username;

	ReLoginCallback(BaseActivity activity, String username) {
		this.activity = activity;
		this.username = username;
	}

	@Override
	public final void onSuccess(JsonResponse response) throws JSONException {
		// Fields are stored in order: 0 as session id, 1 and 2 with the saved username as the
		// user, 3 as session key. A missing later field throws, leaving the earlier ones already
		// set.
		JSONArray result = response.getArray("ok");
		this.activity.app.setSessionId(result.getString(0));
		// The name comes from the saved credentials, not from the reply, unlike the guest login,
		// which reads index 4.
		this.activity.app.setUser(new TimedMessage(this.username, result.getLong(1), result.getString(2)));
		this.activity.app.setSessionKey(result.getString(3));
		// Empty text with false hides the status message.
		this.activity.showStatusMessage("", false);
		// The session is back: the screen's connection hook runs (a game table asks for itself again).
		this.activity.onConnectionChanged(null, null, true);
	}

	@Override
	public final void onError(String message, int code) {
		// Any server error on re-login sends the player to the login screen.
		BaseActivity.openLoginHome(this.activity);
	}

	@Override
	public final void onFailure(String message, int code) {
	}
}
