package com.ixnevan.account;

import android.app.Dialog;

import com.ixnevan.object.ShopItem;

/**
 * "Buy for all" button of the shop's buy dialog: closes the dialog and returns the item, to be
 * sent to every player of the table.
 */
final class BuyForAllListener extends BuyForOneListener {

	BuyForAllListener(ShopActivity activity, ShopItem item, Dialog dialog) {
		// With forOne set to false, finishWithItem returns the item for every player instead of
		// one.
		super(activity, item, dialog, false);
	}
}
