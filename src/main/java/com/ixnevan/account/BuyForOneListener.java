package com.ixnevan.account;

import android.app.Dialog;
import android.view.View;

import com.ixnevan.object.ShopItem;

/**
 * "Buy for" button of the shop's buy dialog: closes the dialog and returns the item, to be sent to
 * the player the shop was opened for (or, from BuyForAllListener, to every player of the table).
 */
class BuyForOneListener implements View.OnClickListener {
	final ShopActivity activity;
	final ShopItem item;
	final Dialog dialog;
	/**
	 * True for the one player the shop was opened for, false for every player of the table.
	 */
	final boolean forOne;

	BuyForOneListener(ShopActivity activity, ShopItem item, Dialog dialog) {
		this(activity, item, dialog, true);
	}

	BuyForOneListener(ShopActivity activity, ShopItem item, Dialog dialog, boolean forOne) {
		this.activity = activity;
		this.item = item;
		this.dialog = dialog;
		this.forOne = forOne;
	}

	@Override
	public final void onClick(View v) {
		// Dismissed before the shop returns the item, so the dialog does not stay attached to a
		// finishing screen.
		dialog.dismiss();
		activity.finishWithItem(item, forOne);
	}
}
