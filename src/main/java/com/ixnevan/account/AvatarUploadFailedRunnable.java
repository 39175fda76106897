package com.ixnevan.account;

/**
 * The avatar upload got no answer: closes the progress and shows the "avatar not updated" dialog.
 */
final class AvatarUploadFailedRunnable implements Runnable {
	final BaseLobby lobby;

	AvatarUploadFailedRunnable(BaseLobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void run() {
		// Clears the status message and then the progress, before the failure dialog opens.
		this.lobby.showStatusMessage(null, false);
		this.lobby.showProgress(false);
		this.lobby.showDialogById(-5);
	}
}
