// Stand-in for the Facebook Android SDK 3.x (not the real SDK): the states a stand-in Session can
// be in (created, opened for the local user, or closed).
package com.facebook;

public enum SessionState {
	/**
	 * The SDK's OPENING, token-loaded, token-updated and login-failed states are missing.
	 */
	CREATED,
	OPENED,
	CLOSED;

	public final boolean isClosed() {
		return this == CLOSED;
	}
}
