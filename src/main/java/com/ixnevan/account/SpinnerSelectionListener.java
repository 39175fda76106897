package com.ixnevan.account;

import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.customviews.popup.FilterOption;

/**
 * Topic spinner listener of the help dialog's feedback tab (createHelpDialog). The spinner itself
 * shows and records the picked topic, which the send button reads, so a pick needs nothing more.
 */
final class SpinnerSelectionListener implements com.ixnevan.customviews.SpinnerSelectionListener {

	/**
	 * The arguments are accepted and not stored; a pick needs no handling here.
	 */
	SpinnerSelectionListener(BaseActivity activity, ButtonSpinner spinner) {
	}

	@Override
	public final void onItemSelected(FilterOption option) {
	}
}
