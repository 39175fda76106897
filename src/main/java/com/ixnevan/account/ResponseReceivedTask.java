package com.ixnevan.account;

/**
 * A reply has come: the other tabs can be chosen again.
 */
final class ResponseReceivedTask implements Runnable {
	final BuyChipSelectCardProviderActivity activity;

	ResponseReceivedTask(BuyChipSelectCardProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Only unlocks. This task never locks the tabs itself.
		activity.setTabsLocked(false);
	}
}
