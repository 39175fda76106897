package com.ixnevan.account;

import android.view.View;

/**
 * The lobby's back button: acts as the device's back key.
 */
final class BackClickListener implements View.OnClickListener {
	final BaseLobby lobby;

	BackClickListener(BaseLobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void onClick(View view) {
		// Same path as the Back key, including any override in the lobby.
		this.lobby.onBackPressed();
	}
}
