package com.ixnevan.vip;

import com.ixnevan.customviews.SpinnerSelectionListener;
import com.ixnevan.customviews.popup.FilterOption;

/**
 * A picked gold picks the value at the same position.
 */
final class GoldSelectionListener implements SpinnerSelectionListener {
	final VipCashOutActivity activity;

	GoldSelectionListener(VipCashOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(FilterOption option) {
		// The option id is used as an index into the value spinner, so both lists must keep their
		// items in the same order.
		this.activity.valueSpinner.selectIndex(option.getId());
	}
}
