package com.ixnevan.account;

import android.content.DialogInterface;

/**
 * The buy-chips message dialog has gone: the tabs can be chosen again.
 */
final class MessageDialogDismissListener implements DialogInterface.OnDismissListener {
	final BuyChipSelectCardProviderActivity activity;

	MessageDialogDismissListener(BuyChipSelectCardProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		// Fires however the dialog is dismissed, so the tabs do not stay locked.
		activity.setTabsLocked(false);
	}
}
