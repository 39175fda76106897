package com.ixnevan.account;

/**
 * Shows the server's answer to a sent feedback in a message dialog.
 */
final class FeedbackResultRunnable implements Runnable {
	final BaseLobby lobby;
	final String message;

	FeedbackResultRunnable(BaseLobby lobby, String message) {
		this.lobby = lobby;
		this.message = message;
	}

	@Override
	public final void run() {
		// Passes 0 and null through unchanged; the text is shown as the server sent it.
		this.lobby.showMessage(this.message, 0, null);
	}
}
