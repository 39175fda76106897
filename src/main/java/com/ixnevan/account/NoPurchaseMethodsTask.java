/*
 * Runnable that replaces the buy-chips screen's spinner with the buychip_none text, making the
 * message view visible before setting its text.
 */
package com.ixnevan.account;

import android.view.View;

import com.malaysia.developing.R;

/**
 * The server has no payment method for this tab.
 */
final class NoPurchaseMethodsTask implements Runnable {
	final BuyChipSelectCardProviderActivity activity;

	NoPurchaseMethodsTask(BuyChipSelectCardProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.progressBar.setVisibility(View.GONE);
		activity.messageView.setVisibility(View.VISIBLE);
		activity.messageView.setText(R.string.buychip_none);
	}
}
