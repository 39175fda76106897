/*
 * Runnable that loads the activity's sounds and then posts ReconnectCheckRunnable to the handler,
 * carrying the same address.
 */
package com.ixnevan.account;

import com.ixnevan.utils.Logger;

final class SoundLoadRunnable implements Runnable {
	   final LoadingActivity activity;
	   final String address;

	   SoundLoadRunnable(LoadingActivity activity, String address) {
	      this.activity = activity;
	      this.address = address;
	   }

	   @Override
	   public final void run() {
	      try {
	          Logger.logWithTag("LoadingActivity", "Loading sound");
	         this.activity.loadSounds();
	      } catch (Exception e) {
	         e.printStackTrace();
	      }

	      // This post happens even if loadSounds threw, because that exception is caught and only
	      // printed.
	      this.activity.handler.post(new ReconnectCheckRunnable(this));
	   }
	}
