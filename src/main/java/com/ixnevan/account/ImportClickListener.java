package com.ixnevan.account;

import android.view.View;

/**
 * The import button of the friend list: asks to confirm the contacts import.
 */
final class ImportClickListener implements View.OnClickListener {
	final FriendListActivity activity;

	ImportClickListener(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Nothing is imported until the confirm is accepted.
		FriendListActivity.createImportConfirmDialog(activity).show();
	}
}
