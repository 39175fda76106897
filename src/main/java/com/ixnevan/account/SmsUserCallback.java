/*
 * Logs the name of the user the Graph request returned, under the BaseActivity tag. A null user
 * logs the text null, and the response itself is not read.
 */
package com.ixnevan.account;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.ixnevan.utils.Logger;

/**
 * The Facebook user on the receive-money screen: only logged.
 */
final class SmsUserCallback implements Request.GraphUserCallback {
	final SMSSendReceiveMoneyActivity activity;

	SmsUserCallback(SMSSendReceiveMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompleted(GraphUser user, Response response) {
		Logger.logWithTag("BaseActivity", "Facebook user " + (user == null ? null : user.getName()));
	}
}
