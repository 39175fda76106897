package com.ixnevan.account;

import android.app.Dialog;
import android.view.View;

import com.ixnevan.object.ShopItem;

/**
 * "Buy for" button of the shop's buy dialog: closes the dialog and returns the item, to be sent to
 * the player the shop was opened for.
 */
final class BuyForOneListener implements View.OnClickListener {
	final ShopActivity activity;
	final ShopItem item;
	final Dialog dialog;

	BuyForOneListener(ShopActivity activity, ShopItem item, Dialog dialog) {
		this.activity = activity;
		this.item = item;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		activity.finishWithItem(item, true);
	}
}
