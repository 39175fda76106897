/*
 * Runnable that builds an error dialog from the stored message through createErrorDialog and shows
 * it when run.
 */
package com.ixnevan.account;

final class ErrorDialogRunnable implements Runnable {
	   final LoadingActivity activity;
	   final String message;

	   ErrorDialogRunnable(LoadingActivity activity, String message) {
	      this.activity = activity;
	      this.message = message;
	   }

	   @Override
	   public final void run() {
	      this.activity.createErrorDialog(this.message).show();
	   }
	}
