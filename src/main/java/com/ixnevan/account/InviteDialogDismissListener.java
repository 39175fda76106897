package com.ixnevan.account;

import android.content.DialogInterface;

/**
 * The method dialog closed without a choice or after one: the screen stays as it is, with its list
 * and search.
 */
final class InviteDialogDismissListener implements DialogInterface.OnDismissListener {
	final SMSSendActivity activity;

	InviteDialogDismissListener(SMSSendActivity activity) {
		this.activity = activity;
	}

	/**
	 * Empty: a dismissal leaves the list and the search untouched.
	 */
	@Override
	public final void onDismiss(DialogInterface dialog) {
	}
}
