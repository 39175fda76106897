package com.ixnevan.account;

import android.view.View;

/**
 * Click listener of the full-screen profile panel itself: it makes the panel take the taps that
 * miss its buttons, so they do not reach the lobby underneath.
 */
final class ProfilePanelClickListener implements View.OnClickListener {
	final BaseLobby lobby;

	ProfilePanelClickListener(BaseLobby lobby) {
		this.lobby = lobby;
	}

	/**
	 * Left empty on purpose, because having a listener at all is what makes the panel take the
	 * taps.
	 */
	@Override
	public final void onClick(View view) {
	}
}
