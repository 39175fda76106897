/*
 * Dialog button handler that dismisses the dialog and restarts the connection to the activity's
 * current connectionAddress, passing false as the second argument.
 */
package com.ixnevan.account;

import android.content.DialogInterface;

final class ResetClickListener implements DialogInterface.OnClickListener {
	   final LoadingActivity activity;

	   ResetClickListener(LoadingActivity activity) {
	      this.activity = activity;
	   }

	   @Override
	   public final void onClick(DialogInterface dialog, int which) {
	      dialog.dismiss();
	      this.activity.startConnection(this.activity.connectionAddress, false);
	   }
	}
