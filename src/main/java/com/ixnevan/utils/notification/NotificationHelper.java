package com.ixnevan.utils.notification;

import android.app.Activity;

/**
 * Brings the push registration of the logged-in player up to date when Home is opened again, as
 * LoginCallback does through NotificationRegistrar before it opens Home.
 */
public final class NotificationHelper {

	public static void update(Activity activity) {
		// Runs the same setup as at login.
		NotificationRegistrar.setUp(activity);
	}
}
