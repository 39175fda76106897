package com.ixnevan.account;

import android.widget.Toast;

/**
 * Shows a system message from the server as a long toast.
 */
final class ShowToastRunnable implements Runnable {
	final BaseActivity activity;
	final String message;

	ShowToastRunnable(BaseActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		// There is no finishing check here, unlike the dialogs, as a toast needs no activity
		// window.
		Toast.makeText(this.activity, this.message, Toast.LENGTH_LONG).show();
	}
}
