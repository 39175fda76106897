package com.ixnevan.vip;

import android.view.View;

/**
 * Help on the VIP header: shows the help dialog.
 */
final class HelpButtonListener implements View.OnClickListener {
	final VipBaseActivityOutGame game;

	HelpButtonListener(VipBaseActivityOutGame game) {
		this.game = game;
	}

	@Override
	public final void onClick(View view) {
		// A new help dialog is built on every tap.
		this.game.createHelpDialog().show();
	}
}
