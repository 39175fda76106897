package com.ixnevan.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.malaysia.developing.R;

/**
 * Delivery report of an SMS sent from a screen: tells whether it was delivered.
 */
final class SmsDeliveredReceiver extends BroadcastReceiver {
	final BaseActivity activity;

	SmsDeliveredReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Only RESULT_OK counts as delivered; every other result code shows the not-delivered
		// message.
		activity.showMessageText(activity.getString(getResultCode() == Activity.RESULT_OK
				? R.string.sms_delivered : R.string.sms_not_delivered));
	}
}
