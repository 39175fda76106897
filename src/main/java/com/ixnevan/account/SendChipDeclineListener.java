package com.ixnevan.account;

import android.content.DialogInterface;

/**
 * Decline of the free-chip SMS confirm: closes it.
 */
final class SendChipDeclineListener implements DialogInterface.OnClickListener {
	final FriendListActivity activity;

	SendChipDeclineListener(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only dismisses. The activity field is never used.
		dialog.dismiss();
	}
}
