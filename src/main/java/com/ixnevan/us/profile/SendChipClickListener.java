/*
 * Builds an explicit intent by class name, carrying the panel's userId.
 */
package com.ixnevan.us.profile;

import android.content.Intent;
import android.view.View;

/**
 * "Send chips": opens the chip transfer screen for the shown player.
 */
final class SendChipClickListener implements View.OnClickListener {
	final ProfilePanelNew panel;

	SendChipClickListener(ProfilePanelNew panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent().setClassName(this.panel.activity.getApplicationContext(), "com.ixnevan.account.TransferChipActivity");
		intent.putExtra("PLAYER", this.panel.userId);
		// Unlike the gift button, no request code is used, so nothing comes back to the screen.
		this.panel.activity.startActivity(intent);
	}
}
