/*
 * Dialog button handler that closes the dialog and then restarts the loading activity's sequence,
 * always passing false as the reload flag.
 */
package com.ixnevan.account;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	   final LoadingActivity activity;

	   CancelClickListener(LoadingActivity activity) {
	      this.activity = activity;
	   }

	   @Override
	   public final void onClick(DialogInterface dialog, int which) {
	      dialog.dismiss();
	      this.activity.restartLoading(false);
	   }
	}
