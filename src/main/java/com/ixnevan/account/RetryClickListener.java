/*
 * Button counterpart of RetryCancelListener: a click dismisses the dialog and calls restartLoading
 * with the stored reload flag, so both paths restart in the same way.
 */
package com.ixnevan.account;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
	   final LoadingActivity activity;
	   final boolean reload;

	   RetryClickListener(LoadingActivity activity, boolean reload) {
	      this.activity = activity;
	      this.reload = reload;
	   }

	   @Override
	   public final void onClick(DialogInterface dialog, int which) {
	      dialog.dismiss();
	      this.activity.restartLoading(this.reload);
	   }
	}
