package com.ixnevan.account;

import android.content.Intent;

import com.ixnevan.customviews.quickaction.OnActionItemClickListener;
import com.ixnevan.customviews.quickaction.QuickActionMenu;

/**
 * An item of the redeem menu: action 0 opens the redeem screen, action 1 the redeem history.
 * The menu is closed first.
 */
final class RedeemMenuClickListener implements OnActionItemClickListener {
	final BaseLobby lobby;
	final QuickActionMenu menu;

	RedeemMenuClickListener(BaseLobby lobby, QuickActionMenu menu) {
		this.lobby = lobby;
		this.menu = menu;
	}

	@Override
	public final void onItemClick(QuickActionMenu source, int position, int actionId) {
		// Dismissed first, even for an unknown action id.
		this.menu.dismiss();
		Intent intent = new Intent();
		switch (actionId) {
			case 0:
				// The class is named by a string, so renaming or moving it fails only at run time.
				intent.setClassName(this.lobby.getApplicationContext(), "com.ixnevan.account.RedeemActivity");
				break;
			case 1:
				intent.setClassName(this.lobby.getApplicationContext(), "com.ixnevan.account.RedeemHistoryActivity");
				break;
			default:
				// Any other id only closes the menu.
				return;
		}
		this.lobby.startActivity(intent);
	}
}
