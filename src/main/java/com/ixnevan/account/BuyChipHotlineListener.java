package com.ixnevan.account;

import android.view.View;

/**
 * Hotline button of the buy-chips screen: opens the customer-service contacts.
 */
final class BuyChipHotlineListener implements View.OnClickListener {
	final BuyChipSelectCardProviderActivity activity;

	BuyChipHotlineListener(BuyChipSelectCardProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Each press calls loadOttData again; nothing here blocks repeated presses.
		this.activity.loadOttData();
	}
}
