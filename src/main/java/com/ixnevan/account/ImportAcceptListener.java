package com.ixnevan.account;

import android.content.DialogInterface;

/**
 * Accept of the contacts' import confirm: closes it and reads the device contacts.
 */
final class ImportAcceptListener implements DialogInterface.OnClickListener {
	final ContactActivity activity;

	ImportAcceptListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Dismissed first; reading the contacts is left to the activity.
		dialog.dismiss();
		activity.loadContacts();
	}
}
