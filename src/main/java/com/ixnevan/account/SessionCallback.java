package com.ixnevan.account;

import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Facebook session changes on the friend list: an opened session asks for the friends.
 */
final class SessionCallback implements Session.StatusCallback {
	final FriendListActivity activity;

	SessionCallback(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void call(Session session, SessionState state, Exception exception) {
		// The session is stored on the app before onSessionChanged runs, so code reached from
		// there sees this session.
		activity.app.facebookSession = session;
		activity.onSessionChanged(session);
	}
}
