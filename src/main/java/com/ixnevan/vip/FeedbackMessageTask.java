package com.ixnevan.vip;

/**
 * Shows the server's answer to a sent feedback.
 */
final class FeedbackMessageTask implements Runnable {
	/**
	 * The text is shown as given, with no formatting or null check on this path.
	 */
	final VipBaseActivityOutGame game;
	final String message;

	FeedbackMessageTask(VipBaseActivityOutGame game, String message) {
		this.game = game;
		this.message = message;
	}

	@Override
	public final void run() {
		this.game.showMessageText(this.message);
	}
}
