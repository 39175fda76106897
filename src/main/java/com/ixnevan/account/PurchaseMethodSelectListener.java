package com.ixnevan.account;

import android.content.Intent;

import com.ixnevan.customviews.ItemSelectedCallback;
import com.ixnevan.object.BaseItem;
import com.ixnevan.object.CountedItem;

/**
 * A payment method tapped on the buy-chips screen: a free method opens the free-chips list, an
 * SMS method the amount screen (both request 0), any other its amounts on this screen.
 */
final class PurchaseMethodSelectListener implements ItemSelectedCallback {
	final BuyChipSelectCardProviderActivity activity;

	PurchaseMethodSelectListener(BuyChipSelectCardProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(BaseItem item) {
		CountedItem method = (CountedItem) item;
		// Stored before branching, so it is set on every path, the amount request included.
		activity.purchaseMethod = method;
		// Here count holds the method type, which is compared with the activity's TYPE_FREE and
		// TYPE_SMS.
		if (method.count == activity.TYPE_FREE)
			activity.openFreeChipsList(method);
		else if (method.count == activity.TYPE_SMS) {
			Intent intent = new Intent(activity.getApplicationContext(), BuyChipSelectAmountActivity.class);
			// This is the same supplier key that QuantitySelectListener uses to hand an item to
			// the card form.
			intent.putExtra("com.ixnevan.buychipfillcarddata.supplierdata", method);
			activity.startActivityForResult(intent, 0);
		}
		else
			activity.requestPurchaseQuantity(method, 1);
	}
}
