/*
 * Runnable that writes its stored string into the loading activity's status label; post it to the
 * UI thread.
 */
package com.ixnevan.account;

final class SetStatusTextRunnable implements Runnable {
	   final LoadingActivity activity;
	   final String text;

	   SetStatusTextRunnable(LoadingActivity activity, String text) {
	      this.activity = activity;
	      this.text = text;
	   }

	   @Override
	   public final void run() {
	      this.activity.statusText.setText(this.text);
	   }
	}
