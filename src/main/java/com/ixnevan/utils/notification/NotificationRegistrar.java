package com.ixnevan.utils.notification;

import android.app.Activity;
import android.content.Context;

import com.google.android.gcm.GCMRegistrar;
import com.ixnevan.account.MyApplication;
import com.ixnevan.utils.Logger;

/**
 * Entry point for setting up GCM registration at app start.
 */
public final class NotificationRegistrar {
	
	static Context appContext;
	
	public static final void setUp(Activity main) {
		// The application context is kept so the static field does not hold the activity.
		appContext = main.getApplicationContext();
		
		Logger.logDebug("Notification", "Application: " + main.getApplication());
		MyApplication app = (MyApplication) main.getApplication();
		try {
			// Make sure the device has the proper dependencies.
			GCMRegistrar.checkDevice(appContext);
			// Make sure the manifest was properly set.
			GCMRegistrar.checkManifest(appContext);
		} catch (Exception e) {
			e.printStackTrace();
			// Devices or manifests without GCM support skip registration silently.
			return;
		}
		
		// Get GCM registration id
		final String regId = GCMRegistrar.getRegistrationId(appContext);

		// Check if regid already presents
		Logger.logDebug("Notification", "onCreate regId existing: " + regId);
		// An empty id means not yet registered; the server is then notified later from
		// onRegistered once GCM replies.
		if (regId.equals("")) {
			Logger.logDebug("Notification", "onCreate regId not existing: " + regId);
			// Register with GCM
			GCMRegistrar.register(appContext, ServerUtilities.APP_GCM_PROJECT_NUMBER);
		} else {
			// Device is already registered on GCM; register it with the app server.
			ServerUtilities.registerDevice(appContext, app.getCurrentUser().text, app.getSessionId(), regId);
		}
	}
	
	/**
	 * Returns the stored registration id, "gcm_error" when GCM is unusable, or "" when
	 * registration has only just been started.
	 */
	public static String getRegistrationId(Context context) {
		try {
			// Make sure the device has the proper dependencies.
			GCMRegistrar.checkDevice(context);
			// Make sure the manifest was properly set.
			GCMRegistrar.checkManifest(context);
		} catch (Exception e) {
			e.printStackTrace();
			return "gcm_error";
		}

		// Get GCM registration id
		final String regId = GCMRegistrar.getRegistrationId(context);

		// Check if regid already presents
		Logger.logDebug("Notification", "getRegistrationIdIfExist regId existing: " + regId.equals("") + ", " + regId);
		if (regId.equals("")) {
			Logger.logDebug("Notification", "getRegistrationIdIfExist regId not existing: " + regId);
			// Register with GCM
			GCMRegistrar.register(context, ServerUtilities.APP_GCM_PROJECT_NUMBER);
		}
		
		// After starting registration this still returns the empty id; callers must handle "".
		return regId;
	}
}
