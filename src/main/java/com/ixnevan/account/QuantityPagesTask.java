/*
 * Hands the amount pages to the activity to show, then starts page-change listening: the same two
 * steps as the payment-method pages.
 */
package com.ixnevan.account;

import java.util.ArrayList;

/**
 * Shows the amount pages on the UI thread.
 */
final class QuantityPagesTask implements Runnable {
	final BuyChipSelectCardProviderActivity activity;
	final ArrayList pages;

	QuantityPagesTask(BuyChipSelectCardProviderActivity activity, ArrayList pages) {
		this.activity = activity;
		this.pages = pages;
	}

	@Override
	public final void run() {
		activity.showQuantityPages(pages);
		activity.listenToPageChanges();
	}
}
