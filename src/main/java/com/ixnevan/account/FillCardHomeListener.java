package com.ixnevan.account;

import android.view.View;

/**
 * Home button of the card form: goes back to the cards.
 */
final class FillCardHomeListener implements View.OnClickListener {
	final BuyChipFillCardData activity;

	FillCardHomeListener(BuyChipFillCardData activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Finishes without setResult, so the caller gets whatever result was last set.
		activity.finish();
	}
}
