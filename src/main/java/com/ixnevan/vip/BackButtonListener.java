package com.ixnevan.vip;

import android.view.View;

/**
 * Back on the VIP header: closes a shown profile panel, else leaves the screen.
 */
final class BackButtonListener implements View.OnClickListener {
	final VipBaseActivityOutGame game;

	BackButtonListener(VipBaseActivityOutGame game) {
		this.game = game;
	}

	@Override
	public final void onClick(View view) {
		// Goes through onBackPressed, so it does what the back key does.
		this.game.onBackPressed();
	}
}
