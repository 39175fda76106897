/*
 * Keeps one analytics Tracker per TrackerType in a static map, created on first request from the
 * context stored by setContext, which must run before that first request; sendScreenView fetches
 * the tracker for a type and makes its calls on it.
 */
package com.ixnevan.utils;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.d;

import java.util.HashMap;

public final class AnalyticsTracker {
	private static Context appContext;
	
	public static void setContext(Context context) {
		AnalyticsTracker.appContext = context;
	}

	static HashMap<TrackerType, Tracker> trackers = new HashMap<TrackerType, Tracker>();

	/**
	 * Synchronized so concurrent first calls through here do not each create a tracker for one
	 * type.
	 */
	synchronized private static Tracker getTracker(TrackerType trackerId) {
		if (!trackers.containsKey(trackerId)) {
			Tracker tracker = GoogleAnalytics.getInstance(appContext).newTracker("UA-00000000-0");
			tracker.a(true);
			trackers.put(trackerId, tracker);
		}
		return trackers.get(trackerId);
	}

	public static void sendScreenView(TrackerType trackerId) {
		Tracker tracker = getTracker(trackerId);
		tracker.a("Home");
		tracker.a(new d().a());
	}

}
