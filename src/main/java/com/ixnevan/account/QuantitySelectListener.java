package com.ixnevan.account;

import android.content.Intent;

import com.ixnevan.billing.BillingManager;
import com.ixnevan.customviews.ItemSelectedCallback;
import com.ixnevan.object.BaseItem;
import com.ixnevan.object.StoreProduct;

/**
 * An amount tapped on the buy-chips screen: an SMS amount asks to confirm the SMS, a store
 * product starts the in-app purchase, a card opens the card form (request 0).
 */
final class QuantitySelectListener implements ItemSelectedCallback {
	final BuyChipSelectCardProviderActivity activity;

	QuantitySelectListener(BuyChipSelectCardProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(BaseItem item) {
		// Store products are checked first. Any other item is taken as a card amount and goes to
		// the card form.
		if (item instanceof StoreProduct) {
			StoreProduct product = (StoreProduct) item;
			// A product with an SMS number is paid by SMS after a confirm. Without one it goes to
			// store billing.
			if (product.smsNumber != null)
				activity.confirmSmsPayment(product);
			else
				BillingManager.purchase(activity, product.productId);
			// Returning here keeps a store product from also opening the card form.
			return;
		}
		Intent intent = new Intent(activity.getApplicationContext(), BuyChipFillCardData.class);
		intent.putExtra("com.ixnevan.buychipfillcarddata.supplierdata", item);
		activity.startActivityForResult(intent, 0);
	}
}
