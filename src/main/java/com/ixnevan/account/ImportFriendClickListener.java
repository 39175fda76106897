package com.ixnevan.account;

import android.view.View;

/**
 * The import button of the contacts: asks to confirm the import.
 */
final class ImportFriendClickListener implements View.OnClickListener {
	final ContactActivity activity;

	ImportFriendClickListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// A new confirm dialog is built on every tap; none is reused.
		ContactActivity.createImportDialog(activity).show();
	}
}
