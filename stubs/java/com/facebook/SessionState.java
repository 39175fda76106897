// Stand-in for the Facebook Android SDK 3.x (not the real SDK): the states a stand-in Session can
// be in (created, or closed after closeAndClearTokenInformation).
package com.facebook;

public enum SessionState {
	CREATED,
	CLOSED;

	public final boolean isClosed() {
		return this == CLOSED;
	}
}
