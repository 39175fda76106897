/*
 * Dismisses the shop's buy dialog when this button is pressed; the held activity reference is not
 * used by onClick.
 */
package com.ixnevan.account;

import android.content.DialogInterface;

/**
 * Closes the shop's buy dialog.
 */
final class BuyDialogListener implements DialogInterface.OnClickListener {
	final ShopActivity activity;

	BuyDialogListener(ShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
