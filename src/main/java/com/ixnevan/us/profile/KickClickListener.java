package com.ixnevan.us.profile;

import android.view.View;

/**
 * "Kick": the table's screen removes the shown player.
 */
final class KickClickListener implements View.OnClickListener {
	final ProfilePanelNew panel;

	KickClickListener(ProfilePanelNew panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		// The panel removes no one itself; the screen decides.
		this.panel.callbacks.onKick(this.panel.userId);
	}
}
