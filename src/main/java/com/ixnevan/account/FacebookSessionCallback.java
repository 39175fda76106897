package com.ixnevan.account;

import android.view.View;

import com.facebook.Session;
import com.facebook.SessionState;
import com.malaysia.developing.R;

/**
 * Facebook session changes on the free-chips screen: an opened session is shared with the other
 * social screens and its user is sent to the server's social login; when friends were being loaded
 * (the loading view shows), it goes on to the invitable friends.
 */
final class FacebookSessionCallback implements Session.StatusCallback {
	final FreeChipsActivity3 activity;

	FacebookSessionCallback(FreeChipsActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public final void call(Session session, SessionState state, Exception exception) {
		View loading = activity.findViewById(R.id.list_loading);
		// Any state that is not open, closing or failed included, hides the loading view and
		// stops.
		if (!session.isOpened()) {
			loading.setVisibility(View.GONE);
			return;
		}
		activity.app.facebookSession = session;
		// Runs on every opened callback, so the session and the user are refreshed each time.
		activity.fetchUserInfo(session);
		// A visible loading view is the only sign that a friends load was waiting for the session.
		if (loading.getVisibility() == View.VISIBLE) {
			activity.onSessionOpened(session);
		}
	}
}
