package com.ixnevan.account;

import android.content.DialogInterface;

/**
 * Decline of the contacts' import confirm: closes it.
 */
final class ImportDeclineListener implements DialogInterface.OnClickListener {
	/**
	 * The activity is kept but not read here.
	 */
	final ContactActivity activity;

	ImportDeclineListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Declining only closes the confirm; nothing is imported.
		dialog.dismiss();
	}
}
