package com.ixnevan.account;

import android.app.Dialog;

/**
 * Shows the waiting dialog the server pushed (BaseActivity.onServerData), with its text in the
 * player's language when the push carries one. A positive duration closes it after the 10 s
 * DialogTimeoutTimer, kept as the activity's countdown so cancelCountdown can close it sooner.
 */
final class LoadingDialogHost implements Runnable {
	final BaseActivity activity;
	final String message;
	final int duration;
	final String i18n;

	LoadingDialogHost(BaseActivity activity, String command, String message, String label, int duration, String i18n) {
		this.activity = activity;
		this.message = message;
		this.duration = duration;
		this.i18n = i18n;
	}

	@Override
	public final void run() {
		// The push can arrive while the screen is finishing; the dialog is skipped then.
		if (this.activity.isFinishing()) {
			return;
		}
		Dialog dialog = BaseActivity.buildLoadingDialog(this.activity, MessagePushRunnable.localize(this.i18n, this.message));
		dialog.show();
		// Zero or a negative duration starts no timer, so the dialog stays until closed elsewhere.
		if (this.duration > 0) {
			// Kept as countdown, so cancelCountdown can stop the timer and close the dialog early.
			this.activity.countdown = new DialogTimeoutTimer(this, dialog).start();
		}
	}
}
