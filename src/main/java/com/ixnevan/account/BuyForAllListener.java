package com.ixnevan.account;

import android.app.Dialog;
import android.view.View;

import com.ixnevan.object.ShopItem;

/**
 * "Buy for" button of the shop's buy dialog: closes the dialog and returns the item, to be sent to
 * every player of the table.
 */
final class BuyForAllListener implements View.OnClickListener {
	final ShopActivity activity;
	final ShopItem item;
	final Dialog dialog;

	BuyForAllListener(ShopActivity activity, ShopItem item, Dialog dialog) {
		this.activity = activity;
		this.item = item;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		activity.finishWithItem(item, false);
	}
}
