package com.ixnevan.account;

import android.view.View;

/**
 * Customer-service button on the About page of the help dialog: opens the hotline dialog.
 */
final class CustomerServiceClickListener implements View.OnClickListener {
	final BaseActivity activity;

	CustomerServiceClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The click only loads the contacts; the dialog comes from loadOttData's reply handling.
		this.activity.loadOttData();
	}
}
