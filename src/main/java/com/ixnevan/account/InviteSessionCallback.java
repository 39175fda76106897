package com.ixnevan.account;

import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Facebook session changes on the invite screen: an opened session is shared with the other social
 * screens and asks for the invitable friends.
 */
final class InviteSessionCallback implements Session.StatusCallback {
	final FacebookInviteActivity activity;

	InviteSessionCallback(FacebookInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void call(Session session, SessionState state, Exception exception) {
		// Only an opened session acts; any other state and its exception are ignored.
		if (session.isOpened()) {
			// Stored before the friends are asked for, so the other screens already see the
			// session.
			activity.app.facebookSession = session;
			activity.onSessionOpened(session);
		}
	}
}
