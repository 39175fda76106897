package com.ixnevan.account;

import android.view.View;

/**
 * The lobby's cash panel: opens the buy-chips screen (its result comes back on request 10000).
 */
final class CashClickListener implements View.OnClickListener {
	final BaseLobby lobby;

	CashClickListener(BaseLobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void onClick(View view) {
		// The result comes back to the lobby's onActivityResult with request code 10000.
		this.lobby.openBuyChipScreen();
	}
}
