package com.ixnevan.vip;

import android.view.View;

/**
 * Confirm on the cash-out screen: sends the chosen card type, value and gold.
 */
final class ConfirmButtonListener implements View.OnClickListener {
	final VipCashOutActivity activity;

	ConfirmButtonListener(VipCashOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Nothing is checked here; reLoginSaved runs on every tap.
		this.activity.reLoginSaved();
	}
}
