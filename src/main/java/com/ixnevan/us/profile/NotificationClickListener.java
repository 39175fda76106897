package com.ixnevan.us.profile;

import android.view.View;

/**
 * The panel's notification button: left to the screen that shows the panel.
 */
final class NotificationClickListener implements View.OnClickListener {
	final ProfilePanelNew panel;

	NotificationClickListener(ProfilePanelNew panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		// The panel does nothing else; the screen chooses what follows.
		this.panel.callbacks.onNotificationClicked();
	}
}
