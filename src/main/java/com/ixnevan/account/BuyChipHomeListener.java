package com.ixnevan.account;

import android.view.View;

/**
 * Home button of the amount screen: goes back to the payment methods.
 */
final class BuyChipHomeListener implements View.OnClickListener {
	final BuyChipSelectAmountActivity activity;

	BuyChipHomeListener(BuyChipSelectAmountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Returns to the screen below, the payment methods, without setting a result.
		activity.finish();
	}
}
