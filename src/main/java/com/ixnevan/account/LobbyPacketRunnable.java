package com.ixnevan.account;

/**
 * After a pushed money change (packet type 4, already stored by BaseActivity) the lobby's
 * profile and cash panels show the new values.
 */
final class LobbyPacketRunnable implements Runnable {
	final BaseLobby lobby;

	LobbyPacketRunnable(BaseLobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void run() {
		// Reads the values already stored, so it must run after BaseActivity has saved the change.
		BaseLobby.refreshLobbyPanels(this.lobby);
	}
}
