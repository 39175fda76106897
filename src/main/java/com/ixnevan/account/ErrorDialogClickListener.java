/*
 * Close-button handler for the connection error dialog: it dismisses the dialog, then reaches
 * through ConnectionErrorRunnable and ConnectionCallback to finish the loading activity.
 */
package com.ixnevan.account;

import android.content.DialogInterface;

final class ErrorDialogClickListener implements DialogInterface.OnClickListener {
	   final ConnectionErrorRunnable parent;

	   ErrorDialogClickListener(ConnectionErrorRunnable parent) {
	      this.parent = parent;
	   }

	   @Override
	   public final void onClick(DialogInterface dialog, int which) {
	      dialog.dismiss();
	      this.parent.parent.activity.finish();
	   }
	}
