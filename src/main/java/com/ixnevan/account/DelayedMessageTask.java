package com.ixnevan.account;

import android.view.View;

/**
 * Shows a server message (an error reply) in the buy-chips message dialog.
 */
final class DelayedMessageTask implements Runnable {
	final BuyChipSelectCardProviderActivity activity;
	final String text;

	DelayedMessageTask(BuyChipSelectCardProviderActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public final void run() {
		// The activity may have closed before this ran; no dialog is shown then.
		if (activity.isFinishing())
			return;
		// Progress and the inline message are hidden so the text shows only in the dialog.
		activity.progressBar.setVisibility(View.GONE);
		activity.messageView.setVisibility(View.GONE);
		activity.createMessageDialog(text).show();
	}
}
