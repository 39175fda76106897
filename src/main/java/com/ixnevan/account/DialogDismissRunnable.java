/*
 * Runnable that closes the timer's dialog only if it is still showing; any exception from the
 * dialog is printed instead of being thrown.
 */
package com.ixnevan.account;

final class DialogDismissRunnable implements Runnable {
	   final DialogTimeoutTimer timer;

	   DialogDismissRunnable( DialogTimeoutTimer timer) {
	      this.timer = timer;
	   }

	   @Override
	   public final void run() {
	      try {
	         if(this.timer.dialog.isShowing()) {
	            this.timer.dialog.dismiss();
	         }
	      } catch (Exception e) {
	         e.printStackTrace();
	      }

	   }
	}
