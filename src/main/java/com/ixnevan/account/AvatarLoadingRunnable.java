package com.ixnevan.account;

/**
 * Shows the progress dialog while the upload address for a new avatar is asked for.
 */
final class AvatarLoadingRunnable implements Runnable {
	final BaseLobby lobby;

	AvatarLoadingRunnable(BaseLobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void run() {
		// true opens the progress dialog; AvatarUploadingRunnable later closes it.
		this.lobby.showProgress(true);
	}
}
