package com.ixnevan.account;

import android.content.DialogInterface;

/**
 * Accept of the import confirm: closes it and imports the device contacts.
 */
final class ImportConfirmAcceptListener implements DialogInterface.OnClickListener {
	final FriendListActivity activity;

	ImportConfirmAcceptListener(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The confirm is closed before the import starts.
		activity.importContacts();
	}
}
