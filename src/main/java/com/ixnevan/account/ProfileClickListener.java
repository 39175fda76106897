package com.ixnevan.account;

import android.view.View;

/**
 * The lobby's small profile panel (avatar and name): opens the player's full profile panel.
 */
final class ProfileClickListener implements View.OnClickListener {
	final BaseLobby lobby;

	ProfileClickListener(BaseLobby lobby) {
		this.lobby = lobby;
	}

	/**
	 * The clicked view is ignored, so every view given this listener opens the same panel.
	 */
	@Override
	public final void onClick(View view) {
		this.lobby.showProfilePanel();
	}
}
