/*
 * Dismisses the change-avatar dialog when its close button is pressed; the dialog is only
 * dismissed.
 */
package com.ixnevan.account;

import android.content.DialogInterface;

/**
 * The close button of the change-avatar dialog.
 */
final class CloseDialogListener implements DialogInterface.OnClickListener {
	final BaseLobby lobby;

	CloseDialogListener(BaseLobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
