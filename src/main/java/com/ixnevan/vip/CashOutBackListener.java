/*
 * The cash-out screen's back control runs onBackPressed, the same handler the device back key
 * normally reaches.
 */
package com.ixnevan.vip;

import android.view.View;

/**
 * Back on the cash-out screen.
 */
final class CashOutBackListener implements View.OnClickListener {
	final VipCashOutActivity activity;

	CashOutBackListener(VipCashOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.onBackPressed();
	}
}
