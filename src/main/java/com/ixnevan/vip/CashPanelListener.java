package com.ixnevan.vip;

import android.view.View;

/**
 * The cash panel: opens the transfer-in choice; its result refreshes the balance.
 */
final class CashPanelListener implements View.OnClickListener {
	final VipBaseActivityOutGame game;

	CashPanelListener(VipBaseActivityOutGame game) {
		this.game = game;
	}

	@Override
	public final void onClick(View view) {
		// Nothing is checked first; every tap calls goToLoginHome.
		this.game.goToLoginHome();
	}
}
