package com.ixnevan.account;

import android.view.View;

/**
 * Home button of the free-chips list: goes back to the payment methods.
 */
final class NotificationHomeClickListener implements View.OnClickListener {
	final FreeChipsListActivity activity;

	NotificationHomeClickListener(FreeChipsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Finishing returns to the screen below, which is the payment methods.
		activity.finish();
	}
}
