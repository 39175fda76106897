/*
 * Reads the broadcast's result code when the sent report arrives. RESULT_OK shows the sent text,
 * and any other code shows the not-sent text, both through the activity's message display.
 */
package com.ixnevan.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.malaysia.developing.R;

/**
 * Sent report of a payment SMS: tells whether it went out.
 */
final class SmsSentReceiver extends BroadcastReceiver {
	final BuyChipSelectAmountActivity activity;

	SmsSentReceiver(BuyChipSelectAmountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.showMessageText(activity.getString(getResultCode() == Activity.RESULT_OK
				? R.string.sms_sent : R.string.sms_not_sent));
	}
}
