/*
 * Runs the activity's onBackPressed, the same handler the device back key normally reaches.
 */
package com.ixnevan.vip;

import android.view.View;

/**
 * Back on the VIP introduction.
 */
final class AboutBackListener implements View.OnClickListener {
	final VipAboutActivity activity;

	AboutBackListener(VipAboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.onBackPressed();
	}
}
