package com.ixnevan.account;

import android.content.DialogInterface;

/**
 * Close button of a message dialog: dismisses it and tells the message's callback, if there is one.
 */
final class MessageCloseListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;
	final MessageCallback callback;

	MessageCloseListener(BaseActivity activity, MessageCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The callback is optional; the login screen, for one, passes null to showMessage.
		if (this.callback != null) {
			this.callback.onClose();
		}
	}
}
