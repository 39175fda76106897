/*
 * Countdown of 10 seconds that ticks each second with no tick work; on finishing it posts a
 * DialogDismissRunnable to the owner activity's handler. Nothing happens until start() is called.
 */
package com.ixnevan.account;

import android.app.Dialog;
import android.os.CountDownTimer;

final class DialogTimeoutTimer extends CountDownTimer {
	   final LoadingDialogHost owner;
	   final Dialog dialog;

	   DialogTimeoutTimer(LoadingDialogHost owner, Dialog dialog) {
	      super(10000L, 1000L);
	      this.owner = owner;
	      this.dialog = dialog;
	   }

	   @Override
	   public final void onFinish() {
	      this.owner.activity.handler.post(new DialogDismissRunnable(this));
	   }

	   @Override
	   public final void onTick(long millisUntilFinished) {
	   }
	}
