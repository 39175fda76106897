package com.ixnevan.games.songbai;

/**
 * Sets the action controls to type 2; GameActionHandler posts it when start is pressed before all
 * seats are ready.
 */
final class ShowStartButtonTask implements Runnable {
	final GameActionHandler handler;

	ShowStartButtonTask(GameActionHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void run() {
		this.handler.activity.gameActionControls.setActionType(2);
	}
}
