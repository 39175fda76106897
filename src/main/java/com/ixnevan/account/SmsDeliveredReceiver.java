package com.ixnevan.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.malaysia.developing.R;

/**
 * Delivery report of a free-chip SMS: tells whether it was delivered.
 */
final class SmsDeliveredReceiver extends BroadcastReceiver {
	final FriendListActivity activity;

	SmsDeliveredReceiver(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.showMessageText(activity.getString(getResultCode() == Activity.RESULT_OK
				? R.string.sms_delivered : R.string.sms_not_delivered));
	}
}
