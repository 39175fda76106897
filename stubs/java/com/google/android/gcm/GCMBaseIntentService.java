// Stand-in for the Google Cloud Messaging client library (not the real SDK): the base of the app's
// GCM service. No messages or registration results arrive, so none of the callbacks is called.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

	protected GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService");
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
	}

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);

	protected abstract void onMessage(Context context, Intent intent);

	protected void onDeletedMessages(Context context, int total) {
	}

	/** Called on an unrecoverable error, with the error id. */
	public abstract void a(String errorId);

	/** Returns true: a recoverable error is retried. */
	protected boolean onRecoverableError(Context context, String errorId) {
		return true;
	}
}
