// Stand-in for the Google Cloud Messaging client library (not the real SDK): the device is never
// registered. Checks pass, register() does nothing and remembers nothing, so the registration id
// stays "" (not registered).
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {

	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
	}

	public static String getRegistrationId(Context context) {
		return "";
	}

	public static void register(Context context, String... senderIds) {
	}
}
