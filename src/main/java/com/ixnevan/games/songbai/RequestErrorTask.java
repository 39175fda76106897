package com.ixnevan.games.songbai;

/**
 * A Tien Len request was refused: the server's message shows and the user gets the turn's buttons
 * back.
 */
final class RequestErrorTask implements Runnable {
	final TienlenActivity activity;
	final String message;

	RequestErrorTask(TienlenActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		activity.showMessage(message);
		// Not seated gives type 1. Seated gives type 4 only when nextPlayer is the user; otherwise
		// the controls are left unchanged.
		if (!activity.seated) {
			activity.actionControls5.setActionType(1);
		} else if (activity.nextPlayer.equals(activity.app.getCurrentUser().text)) {
			activity.actionControls5.setActionType(4);
		}
	}
}
