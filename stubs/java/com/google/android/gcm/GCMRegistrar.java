// Stand-in for the Google Cloud Messaging client library (not the real SDK): there is no GCM
// service, so register() asks nobody and no registration id arrives by itself. The id is the one
// kept in the library's preferences ("com.google.android.gcm", "regId"), where GCMBaseIntentService
// stores a delivered registration; "" when there is none (not registered). Checks pass.
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {

	/**
	 * The real check throws without GCM support; this one never does.
	 */
	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
	}

	public static String getRegistrationId(Context context) {
		return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE).getString("regId", "");
	}

	public static void register(Context context, String... senderIds) {
	}

	/** Keeps the id of a delivered registration ("" after an unregistration). */
	static void setRegistrationId(Context context, String regId) {
		context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE).edit().putString("regId", regId).commit();
	}
}
