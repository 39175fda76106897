/*
 * Runnable that shows a confirm dialog with the connection error message; its close button,
 * through ErrorDialogClickListener, dismisses the dialog and finishes the loading activity.
 */
package com.ixnevan.account;

import com.ixnevan.customviews.ConfirmDialog;
import com.malaysia.developing.R;

final class ConnectionErrorRunnable implements Runnable {
	   final ConnectionCallback parent;
	   final String message;

	   ConnectionErrorRunnable(ConnectionCallback parent, String message) {
	      this.parent = parent;
	      this.message = message;
	   }

	   @Override
	   public final void run() {
	      ConfirmDialog dialog = new ConfirmDialog(this.parent.activity);
	      dialog.setMessage(this.message);
	      dialog.setCloseButton(this.parent.activity.getString(R.string.general_close), new ErrorDialogClickListener(this));
	      dialog.create().show();
	   }
	}
