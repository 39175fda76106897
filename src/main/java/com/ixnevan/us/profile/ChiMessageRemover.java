package com.ixnevan.us.profile;

import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Facebook session changes while authenticating from the panel: an opened session fetches the
 * user (ProfilePanelNew.onSessionStateChanged).
 */
final class ChiMessageRemover implements Session.StatusCallback {
	final ProfilePanelNew panel;

	ChiMessageRemover(ProfilePanelNew panel) {
		this.panel = panel;
	}

	@Override
	public final void call(Session session, SessionState state, Exception exception) {
		// The state and the exception are ignored; the panel reads the session itself.
		ProfilePanelNew.onSessionStateChanged(this.panel, session);
	}
}
