package com.ixnevan.account;

import android.content.DialogInterface;

/**
 * Decline of the import confirm: closes it, nothing is imported.
 */
final class ImportConfirmDeclineListener implements DialogInterface.OnClickListener {
	final FriendListActivity activity;

	ImportConfirmDeclineListener(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only closes the dialog; no import runs and no activity state changes.
		dialog.dismiss();
	}
}
