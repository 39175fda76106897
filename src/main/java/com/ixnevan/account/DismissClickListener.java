/*
 * Dialog button handler whose only action is dismissing the clicked dialog; the loading activity's
 * state is left unchanged.
 */
package com.ixnevan.account;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	   final LoadingActivity activity;

	   DismissClickListener(LoadingActivity activity) {
	      this.activity = activity;
	   }

	   @Override
	   public final void onClick(DialogInterface dialog, int which) {
	      dialog.dismiss();
	   }
	}
