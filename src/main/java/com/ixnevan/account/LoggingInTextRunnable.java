/*
 * Runnable that sets the loading activity's status text to the logging-in string resource; it
 * changes a view, so run it on the UI thread.
 */
package com.ixnevan.account;

import com.malaysia.developing.R;

final class LoggingInTextRunnable implements Runnable {
	   final LoadingActivity activity;

	   LoggingInTextRunnable(LoadingActivity activity) {
	      this.activity = activity;
	   }

	   @Override
	   public final void run() {
	      this.activity.statusText.setText(this.activity.getString(R.string.login_logingin));
	   }
}
