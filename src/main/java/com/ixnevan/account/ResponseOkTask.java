/*
 * Hides both loading views; unlike ResponseErrorTask, it leaves the message view hidden instead of
 * showing the load error text.
 */
package com.ixnevan.account;

import android.view.View;

/**
 * A reply: the loading spinner and text go.
 */
final class ResponseOkTask implements Runnable {
	final BuyChipSelectCardProviderActivity activity;

	ResponseOkTask(BuyChipSelectCardProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.progressBar.setVisibility(View.GONE);
		activity.messageView.setVisibility(View.GONE);
	}
}
