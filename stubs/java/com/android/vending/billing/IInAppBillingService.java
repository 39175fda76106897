/*
 * Stand-in for Google Play's in-app billing service (IInAppBillingService, billing API 3; not the
 * real SDK): there is no store on this machine, so it answers unpaid. isBillingSupported answers
 * BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE and getBuyIntent gives a bundle with that response
 * code and no buy intent, so no purchase can be made.
 */
package com.android.vending.billing;

import android.os.Bundle;

public final class IInAppBillingService {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

	/**
	 * Arguments are ignored; the answer is always 3.
	 */
	public static int isBillingSupported(int apiVersion, String packageName, String type) {
		return BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
	}

	public static Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
		return bundle;
	}
}
