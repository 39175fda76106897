package com.ixnevan.account;

import com.malaysia.developing.R;

/**
 * Replaces the progress dialog by a "loading" status message while the avatar file is sent.
 */
final class AvatarUploadingRunnable implements Runnable {
	final BaseLobby lobby;

	AvatarUploadingRunnable(BaseLobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void run() {
		// The progress closes first, so only the status message shows while the file is sent.
		this.lobby.showProgress(false);
		this.lobby.showStatusMessage(this.lobby.getString(R.string.general_loading), true);
	}
}
