package com.ixnevan.account;

/**
 * Sends the two profile requests for the shown profile panel off the UI thread: the player's
 * assets (money, gifts) and game record (achievements).
 */
final class ProfilePanelThread extends Thread {
	final BaseLobby lobby;

	ProfilePanelThread(BaseLobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void run() {
		// The two requests go one after the other on this thread, assets first, then the record.
		BaseLobby.requestAssetsInfo(this.lobby);
		BaseLobby.requestArchiveInfo(this.lobby);
	}
}
