/*
 * Maps a tapped row of the VIP popup menu to a screen by looking the row position up in the
 * activity's menuIds array, so the order of rows on screen can differ from the ids switched on
 * here.
 */
package com.ixnevan.vip;

import android.content.Intent;

import com.ixnevan.account.ChangePasswordActivity;
import com.ixnevan.account.PreferencesActivity;
import com.ixnevan.customviews.popup.PopupItemClickListener;
import com.ixnevan.us.transaction.LogActivity;

/**
 * The VIP menu: account (settings, whose log-out comes back as request 9003), change PIN, transfer
 * out (cash-out) and the transaction log.
 */
final class MenuItemListener implements PopupItemClickListener {
	final VipBaseActivityOutGame game;

	MenuItemListener(VipBaseActivityOutGame game) {
		this.game = game;
	}

	@Override
	public final void onItemClick(int position) {
		// menuIds needs an entry for every position the popup can report, or this lookup throws;
		// any id other than 0, 1 or 2 opens the transaction log.
		switch (this.game.menuIds[position]) {
		case 0:
			// Started for a result with request code 9003 so that the VIP activity's result
			// handling sees the settings screen close.
			this.game.startActivityForResult(new Intent(this.game.getApplicationContext(), PreferencesActivity.class), 9003);
			break;
		case 1:
			this.game.startActivity(new Intent(this.game.getApplicationContext(), ChangePasswordActivity.class));
			break;
		case 2:
			this.game.startActivity(new Intent(this.game.getApplicationContext(), VipCashOutActivity.class));
			break;
		default:
			this.game.startActivity(new Intent(this.game.getApplicationContext(), LogActivity.class));
			break;
		}
	}
}
