package com.ixnevan.account;

import android.view.View;

/**
 * The lobby's settings button: opens the settings screen (a logout comes back on request 9003).
 */
final class SettingsClickListener implements View.OnClickListener {
	final BaseLobby lobby;

	SettingsClickListener(BaseLobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void onClick(View view) {
		// The lobby opens the settings screen; this listener only forwards the tap.
		this.lobby.openPreferences();
	}
}
