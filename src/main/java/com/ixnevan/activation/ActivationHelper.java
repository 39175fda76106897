package com.ixnevan.activation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ixnevan.utils.notification.NotificationRegistrar;

/**
 * Reports a newly registered account, with this device's push registration id ("" when there is
 * none), to the activation service.
 */
public final class ActivationHelper {

	public static void onRegistered(Activity activity, String username) {
		Context context = activity.getApplicationContext();
		// The registrar's "gcm_error" marker is sent as an empty id, never as that text.
		String registrationId = NotificationRegistrar.getRegistrationId(context);
		if (registrationId.equals("gcm_error")) {
			registrationId = "";
		}
		// The service receives username and reg_id; the order of keys in the body is the Bundle's.
		Bundle params = new Bundle();
		params.putString("username", username);
		params.putString("reg_id", registrationId);
		ActivationManager.sendRequest(context, ActivationRequest.ACTIVATION_URL, params);
	}
}
