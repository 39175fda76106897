package com.ixnevan.games.songbai;

/**
 * Sets the action controls to type 2; GameResponseCallback posts it after a request error.
 */
final class ShowReadyButtonTask implements Runnable {
	final GameResponseCallback owner;

	ShowReadyButtonTask(GameResponseCallback owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.activity.gameActionControls.setActionType(2);
	}
}
