/*
 * Runnable that, when run, sets the loading activity's status text to the version-check string
 * resource, so run it on the UI thread.
 */
package com.ixnevan.account;

import com.malaysia.developing.R;

final class CheckingVersionTextRunnable implements Runnable {
	   final LoadingActivity activity;

	   CheckingVersionTextRunnable(LoadingActivity activity) {
	      this.activity = activity;
	   }

	   @Override
	   public final void run() {
	      this.activity.statusText.setText(this.activity.getString(R.string.loading_checking_version));
	   }
	}
