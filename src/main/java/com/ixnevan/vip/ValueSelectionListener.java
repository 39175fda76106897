package com.ixnevan.vip;

import com.ixnevan.customviews.SpinnerSelectionListener;
import com.ixnevan.customviews.popup.FilterOption;

/**
 * A picked value picks the gold at the same position (the items are numbered by position).
 */
final class ValueSelectionListener implements SpinnerSelectionListener {
	final VipCashOutActivity activity;

	ValueSelectionListener(VipCashOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(FilterOption option) {
		// This mirrors GoldSelectionListener. The id is used as an index, so the gold and value
		// lists must share one order.
		this.activity.goldSpinner.selectIndex(option.getId());
	}
}
