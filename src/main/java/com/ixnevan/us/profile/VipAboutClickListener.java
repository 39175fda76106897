package com.ixnevan.us.profile;

import android.content.Intent;
import android.view.View;

/**
 * "About VIP" beside the VIP points: opens the VIP introduction screen.
 */
final class VipAboutClickListener implements View.OnClickListener {
	final ProfilePanelNew panel;

	VipAboutClickListener(ProfilePanelNew panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		// The activity is named by a string, so renaming it breaks this only at run time.
		Intent intent = new Intent().setClassName(this.panel.activity.getApplicationContext(), "com.ixnevan.vip.VipAboutActivity");
		this.panel.activity.startActivity(intent);
	}
}
