/*
 * Runnable that LoginResponseCallback.onError posts to the UI thread. It hides the owner
 * activity's progress indicator and shows a confirm dialog with the error message and a localized
 * close button wired to CloseDialogListener.
 */
package com.ixnevan.us.login;

import com.ixnevan.customviews.ConfirmDialog;
import com.malaysia.developing.R;

final class ErrorDialogTask implements Runnable {
	final LoginResponseCallback owner;
	final String message;

	ErrorDialogTask(LoginResponseCallback owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public final void run() {
		owner.activity.showProgress(false);
		final ConfirmDialog error = new ConfirmDialog(
				owner.activity);

		error.setMessage(this.message);
		error.setCloseButton(owner.localizedString(R.string.general_close),
				new CloseDialogListener(this));

		error.create().show();
	}

}
