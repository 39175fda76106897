package com.ixnevan.account;

import android.view.View;

/**
 * The lobby's awards button, shown as "redeem" when redeeming is enabled: opens the redeem menu
 * (redeem, redeem history) under the button, each item as wide as the button.
 */
final class AwardsClickListener implements View.OnClickListener {
	final BaseLobby lobby;

	AwardsClickListener(BaseLobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void onClick(View view) {
		// The button's width is passed so each menu item matches it, and the menu is anchored to
		// the button.
		BaseLobby.createRedeemMenu(this.lobby, view.getWidth()).show(view);
	}
}
