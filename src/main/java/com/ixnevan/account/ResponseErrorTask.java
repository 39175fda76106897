package com.ixnevan.account;

import android.view.View;

import com.malaysia.developing.R;

/**
 * An error reply: the loading spinner gives way to the load error text.
 */
final class ResponseErrorTask implements Runnable {
	final BuyChipSelectCardProviderActivity activity;

	ResponseErrorTask(BuyChipSelectCardProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.progressBar.setVisibility(View.GONE);
		// Made visible again, since ResponseOkTask or PopulateQuantity may have hidden it earlier.
		activity.messageView.setVisibility(View.VISIBLE);
		activity.messageView.setText(R.string.buychip_load_error);
	}
}
