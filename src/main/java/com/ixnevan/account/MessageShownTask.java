package com.ixnevan.account;

import android.view.View;

/**
 * A message dialog is up: the loading spinner stops and the tabs can be chosen again.
 */
final class MessageShownTask implements Runnable {
	final BuyChipSelectCardProviderActivity activity;

	MessageShownTask(BuyChipSelectCardProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Clears the loading state, so the screen behind the dialog can be used again.
		activity.progressBar.setVisibility(View.GONE);
		activity.setTabsLocked(false);
	}
}
