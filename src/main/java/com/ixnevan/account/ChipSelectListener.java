package com.ixnevan.account;

import com.ixnevan.billing.BillingManager;
import com.ixnevan.customviews.ItemSelectedCallback;
import com.ixnevan.object.BaseItem;
import com.ixnevan.object.StoreProduct;

/**
 * An amount tapped on the amount screen: an SMS amount asks to confirm the SMS, a store product
 * starts the in-app purchase.
 */
final class ChipSelectListener implements ItemSelectedCallback {
	final BuyChipSelectAmountActivity activity;

	ChipSelectListener(BuyChipSelectAmountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(BaseItem item) {
		// Every item passed here must be a StoreProduct, or the cast throws.
		StoreProduct product = (StoreProduct) item;
		// A product with an SMS number is paid by SMS after confirmation; any other goes to
		// billing by productId.
		if (product.smsNumber != null)
			BuyChipSelectAmountActivity.showSmsConfirmDialog(activity, product);
		else
			BillingManager.purchase(activity, product.productId);
	}
}
