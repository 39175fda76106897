/*
 * Carries the payment-method pages, each a list of counted items, to the activity; run on the UI
 * thread, it shows them and only then starts listening for page changes.
 */
package com.ixnevan.account;

import com.ixnevan.object.CountedItem;

import java.util.ArrayList;

/**
 * Shows the payment method pages on the UI thread.
 */
final class PurchaseMethodPagesTask implements Runnable {
	final BuyChipSelectCardProviderActivity activity;
	final ArrayList<ArrayList<CountedItem>> pages;

	PurchaseMethodPagesTask(BuyChipSelectCardProviderActivity activity, ArrayList<ArrayList<CountedItem>> pages) {
		this.activity = activity;
		this.pages = pages;
	}

	@Override
	public final void run() {
		activity.showPages(pages);
		activity.listenToPageChanges();
	}
}
