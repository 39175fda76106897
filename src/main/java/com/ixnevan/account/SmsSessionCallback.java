/*
 * Passes each Facebook session status change to the activity's static logSession. The state and
 * any exception that come with it are ignored, so nothing on screen changes.
 */
package com.ixnevan.account;

import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Facebook session changes on the receive-money screen: only logged.
 */
final class SmsSessionCallback implements Session.StatusCallback {
	final SMSSendReceiveMoneyActivity activity;

	SmsSessionCallback(SMSSendReceiveMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void call(Session session, SessionState state, Exception exception) {
		SMSSendReceiveMoneyActivity.logSession(session);
	}
}
