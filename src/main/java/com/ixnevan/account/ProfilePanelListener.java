package com.ixnevan.account;

import com.ixnevan.us.profile.ProfileCallbacks;

/**
 * What the profile panel asks of the lobby: the player's own avatar opens the change-avatar
 * dialog (gallery or camera). The lobby has no notification list and no table to kick from.
 */
final class ProfilePanelListener implements ProfileCallbacks {
	final BaseLobby lobby;

	ProfilePanelListener(BaseLobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void onEditAvatar() {
		this.lobby.createExtraDialog().show();
	}

	/**
	 * Empty, since the lobby has no notification list to open.
	 */
	@Override
	public final void onNotificationClicked() {
	}

	/**
	 * Empty, since the lobby has no table to kick a player from.
	 */
	@Override
	public final void onKick(String userId) {
	}
}
