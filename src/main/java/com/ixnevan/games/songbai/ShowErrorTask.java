package com.ixnevan.games.songbai;

/**
 * Shows an error text from ErrorToastCallback as a long message, reaching the activity through the
 * callback's handler.
 */
final class ShowErrorTask implements Runnable {
	final ErrorToastCallback owner;
	final String message;

	ShowErrorTask(ErrorToastCallback owner, String message) {
		super();
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void run() {
		this.owner.handler.activity.showLongMessage(this.message);
	}
}
