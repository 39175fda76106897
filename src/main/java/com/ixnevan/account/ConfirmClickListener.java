/*
 * Dialog button handler that dismisses the dialog first and then tells the loading activity to
 * proceed, so the dialog is gone before the next step starts.
 */
package com.ixnevan.account;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
	   final LoadingActivity activity;

	   ConfirmClickListener(LoadingActivity activity) {
	      this.activity = activity;
	   }

	   @Override
	   public final void onClick(DialogInterface dialog, int which) {
	      dialog.dismiss();
	      this.activity.proceed();
	   }
	}
