// Stand-in for Google Analytics of Google Play services (not the real SDK): hands out trackers
// that record and send nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

	private static final GoogleAnalytics instance = new GoogleAnalytics();

	public static GoogleAnalytics getInstance(Context context) {
		return instance;
	}

	/** Returns a new tracker for the property id. */
	public Tracker newTracker(String trackingId) {
		// The tracking id is ignored here.
		return new Tracker();
	}
}
