package com.ixnevan.vip;

import com.ixnevan.customviews.SpinnerSelectionListener;
import com.ixnevan.customviews.popup.FilterOption;

/**
 * A picked card type shows that type's values and golds.
 */
final class CardTypeSelectionListener implements SpinnerSelectionListener {
	final VipCashOutActivity activity;

	CardTypeSelectionListener(VipCashOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(FilterOption option) {
		// Passes the picked option's title to the activity; nothing else of the option is used.
		this.activity.createLoadingDialog(option.getTitle());
	}
}
