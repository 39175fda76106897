/*
 * Runnable posted after sounds are loaded; it logs hasSession and, only when the activity has no
 * session, continues loading with the address carried by SoundLoadRunnable.
 */
package com.ixnevan.account;

import com.ixnevan.utils.Logger;

final class ReconnectCheckRunnable implements Runnable {
	   final SoundLoadRunnable parent;

	   ReconnectCheckRunnable(SoundLoadRunnable parent) {
	      this.parent = parent;
	   }

	   @Override
	   public final void run() {
	       Logger.logWithTag("LoadingActivity", "Loading reconnection : " + parent.activity.hasSession);
	      if(!parent.activity.hasSession) {
	         this.parent.activity.continueLoading(this.parent.address);
	      }

	   }
	}
