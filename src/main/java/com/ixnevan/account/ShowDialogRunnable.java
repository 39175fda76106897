/*
 * Runnable that builds the lost-connection dialog through the loading activity and shows it when
 * run.
 */
package com.ixnevan.account;

final class ShowDialogRunnable implements Runnable {
	   final LoadingActivity activity;

	   ShowDialogRunnable(LoadingActivity activity) {
	      this.activity = activity;
	   }

	   @Override
	   public final void run() {
	      this.activity.createLostConnectionDialog().show();
	   }
	}
