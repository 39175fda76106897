package com.ixnevan.us.profile;

import android.content.Intent;
import android.view.View;

/**
 * "Send gift": opens the shop for the shown player; the chosen gift comes back to the screen on
 * request 700.
 */
final class GiftClickListener implements View.OnClickListener {
	final ProfilePanelNew panel;

	GiftClickListener(ProfilePanelNew panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		// The activity is named by a string, so renaming it breaks this only at run time.
		Intent intent = new Intent().setClassName(this.panel.activity.getApplicationContext(), "com.ixnevan.account.ShopActivity");
		intent.putExtra("com.ixnevan.us.ShopActivity.EXTRA_PLAYER", this.panel.userId);
		// Request code 700 identifies this result when it comes back to the activity.
		this.panel.activity.startActivityForResult(intent, 700);
	}
}
