// Stand-in for Google Analytics of Google Play services (not the real SDK): the builder of a
// screen-view hit, which builds an empty one. Member names are those the app calls on the
// obfuscated SDK.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class d {

	/** Returns the hit's parameters: none. */
	public Map<String, String> a() {
		return new HashMap<String, String>();
	}
}
