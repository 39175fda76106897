// Stand-in for Google Analytics of Google Play services (not the real SDK): a tracker whose calls
// record and send nothing. Member names are those the app calls on the obfuscated SDK.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

	/** Switches a tracking option: does nothing. */
	public void a(boolean enabled) {
	}

	/** Sets the screen name: does nothing. */
	public void a(String screenName) {
	}

	/** Sends a hit: does nothing. */
	public void a(Map<String, String> hit) {
	}
}
