package com.ixnevan.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;
import com.ixnevan.account.BaseActivity;
import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.api.ServiceRequests;

/**
 * The in-app purchase of chips over the store's billing service. A purchase starts only where the
 * store supports billing, otherwise the screen shows its "billing not supported" dialog (id 2).
 * The store's result comes back to the screen's onActivityResult, which hands it here first; the
 * signed purchase goes to the server (ACC::6), which credits the chips.
 */
public final class BillingManager {
	/**
	 * Marks the store's result among the screen's other activity results.
	 */
	static final int REQUEST_PURCHASE = 10001;

	/** The reply callback of the screen whose purchase is under way; dispose drops it. */
	static ResponseCallback callback;

	/**
	 * The store's answers come back to the screen's onActivityResult, not to this call.
	 */
	public static void purchase(BaseActivity activity, String sku) {
		String packageName = activity.getPackageName();
		Bundle buy = null;
		// Both store calls use billing API version 3 for one-time "inapp" items; the developer
		// payload is empty.
		if (IInAppBillingService.isBillingSupported(3, packageName, "inapp") == IInAppBillingService.BILLING_RESPONSE_RESULT_OK)
			buy = IInAppBillingService.getBuyIntent(3, packageName, sku, "inapp", "");
		PendingIntent buyIntent = buy == null ? null : (PendingIntent) buy.getParcelable("BUY_INTENT");
		if (buyIntent == null) {
			activity.showDialog(2);
			return;
		}
		// Kept in a static field because the screen's callback must survive until
		// onActivityResult.
		callback = activity.responseCallback;
		try {
			activity.startIntentSenderForResult(buyIntent.getIntentSender(), REQUEST_PURCHASE, new Intent(), 0, 0, 0);
		} catch (IntentSender.SendIntentException e) {
			activity.showDialog(1);
		}
	}

	/** True when the result was the store's: a paid purchase is sent to the server. */
	public static boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result with this request code is the store's, including a cancelled purchase, so
		// true is returned even when nothing is sent.
		if (requestCode != REQUEST_PURCHASE)
			return false;
		if (resultCode == Activity.RESULT_OK && data != null && callback != null)
			ServiceRequests.sendSignedData(callback, data.getStringExtra("INAPP_PURCHASE_DATA"),
					data.getStringExtra("INAPP_DATA_SIGNATURE"));
		return true;
	}

	public static void dispose() {
		callback = null;
	}
}
