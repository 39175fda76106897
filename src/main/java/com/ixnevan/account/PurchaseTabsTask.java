package com.ixnevan.account;

/**
 * Shows the tabs once they have loaded, which loads the selected tab's methods.
 */
final class PurchaseTabsTask implements Runnable {
	final BuyChipSelectCardProviderActivity activity;

	PurchaseTabsTask(BuyChipSelectCardProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// setupTabs takes no arguments, so the loaded tabs must already be held by the activity.
		activity.setupTabs();
	}
}
