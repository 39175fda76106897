// Stand-in for the Facebook Android SDK 3.x (not the real SDK): app-activation logging that
// records and sends nothing.
package com.facebook;

import android.content.Context;

public class AppEventsLogger {

	public static void activateApp(Context context, String applicationId) {
	}
}
