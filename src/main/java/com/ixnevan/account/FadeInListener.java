package com.ixnevan.account;

import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.customviews.SpinnerSelectionListener;
import com.ixnevan.customviews.popup.FilterOption;

/**
 * Topic spinner listener of the send-question dialog (createFeedbackDialog). The spinner itself
 * shows and records the picked topic, which the send button reads, so a pick needs nothing more.
 */
final class FadeInListener implements SpinnerSelectionListener {

	/**
	 * Neither argument is kept; the spinner holds the picked topic.
	 */
	FadeInListener(BaseActivity activity, ButtonSpinner spinner) {
	}

	@Override
	public final void onItemSelected(FilterOption option) {
	}
}
