package com.ixnevan.account;

import android.view.View;

/**
 * The lobby's friends button: opens the friend list.
 */
final class FriendsClickListener implements View.OnClickListener {
	final BaseLobby lobby;

	FriendsClickListener(BaseLobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void onClick(View view) {
		// The lobby decides how the friend list opens.
		this.lobby.openFriendList();
	}
}
