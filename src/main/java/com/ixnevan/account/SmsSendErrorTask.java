package com.ixnevan.account;

import com.malaysia.developing.R;

/**
 * Tells that no SMS app could be opened.
 */
class SmsSendErrorTask implements Runnable {
	final BaseActivity activity;

	SmsSendErrorTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The string is looked up at run time, in the activity's current resources.
		activity.showMessageText(activity.getString(R.string.buychip_sms_app_missing));
	}
}
