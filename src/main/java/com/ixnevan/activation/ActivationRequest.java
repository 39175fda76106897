package com.ixnevan.activation;

import android.content.Context;
import android.os.Bundle;

/**
 * Reports this device's push registration id to the activation service.
 */
public final class ActivationRequest {
	/** The activation service, on the same host as the referral-code service. */
	static final String ACTIVATION_URL = "http://dl.portal.example/dl/services/user_activation.php";

	final Context context;
	final String registrationId;

	/**
	 * The registration id is sent as given.
	 */
	public ActivationRequest(Context context, String registrationId) {
		this.context = context;
		this.registrationId = registrationId;
	}

	public final void send() {
		Bundle params = new Bundle();
		// Only reg_id is sent, with no username, unlike ActivationHelper.
		params.putString("reg_id", this.registrationId);
		ActivationManager.sendRequest(this.context, ACTIVATION_URL, params);
	}
}
