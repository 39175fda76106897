package com.ixnevan.activation;

import android.content.Context;
import android.os.Bundle;

import com.ixnevan.utils.EncoderHelper;

/**
 * Sends a report (referral code, push registration id) to a web service: the params are POSTed
 * form-encoded on a background thread, and a failure is only logged.
 */
public final class ActivationManager {

	/**
	 * Returns at once with no result; the Bundle is read later on the thread, so the caller must
	 * not change it afterwards.
	 */
	public static void sendRequest(Context context, String url, Bundle params) {
		// The address goes through the replacement domains, like the app's other fixed addresses.
		new ActivationPostThread(EncoderHelper.applyCachedDomain(context, url), params).start();
	}
}
