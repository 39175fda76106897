package com.ixnevan.account;

import android.content.Intent;
import android.view.View;

/**
 * The lobby's VIP button: opens the VIP introduction screen (register or sign in to VIP).
 */
final class VipClickListener implements View.OnClickListener {
	final BaseLobby lobby;

	VipClickListener(BaseLobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void onClick(View view) {
		// The class is given by name only; if it is not in the app, startActivity throws
		// ActivityNotFoundException.
		Intent intent = new Intent().setClassName(this.lobby.getApplicationContext(), "com.ixnevan.vip.VipAboutActivity");
		this.lobby.startActivity(intent);
	}
}
