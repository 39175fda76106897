/*
 * Cancel handler, run when a cancelable dialog is closed by back press or outside touch; it
 * dismisses the dialog and restarts loading with the reload flag given at construction.
 */
package com.ixnevan.account;

import android.content.DialogInterface;

final class RetryCancelListener implements DialogInterface.OnCancelListener {
	   final LoadingActivity activity;
	   final boolean reload;

	   RetryCancelListener(LoadingActivity activity, boolean reload) {
	      this.activity = activity;
	      this.reload = reload;
	   }

	   @Override
	   public final void onCancel(DialogInterface dialog) {
	      dialog.dismiss();
	      this.activity.restartLoading(this.reload);
	   }
	}
