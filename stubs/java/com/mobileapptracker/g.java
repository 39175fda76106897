// Stand-in for the MobileAppTracker (MAT) SDK (not the real SDK): install/event tracking that
// records and sends nothing. Member names are those the app calls on the obfuscated SDK.
package com.mobileapptracker;

public class g {

	private static final MobileAppTracker instance = new MobileAppTracker();

	/** Returns the tracker. */
	public static g a() {
		return instance;
	}

	/** Sets the user id: does nothing. */
	public void e(String userId) {
	}

	/** Measures an event: does nothing. */
	public void a(String eventName) {
	}

	/** Measures an event with a reference id: does nothing. */
	public void b(String eventName, String refId) {
	}
}
