package com.ixnevan.games.songbai;

import java.util.Observable;
import java.util.Observer;

/**
 * Told when a seat's turn timer runs out: at the user's own turn the table acts on the timeout.
 */
final class TurnTimeoutObserver implements Observer {
	final BaiToActivity activity;

	TurnTimeoutObserver(BaiToActivity activity) {
		this.activity = activity;
	}

	@Override
	public void update(Observable observable, Object data) {
		// Timeouts of other seats are ignored. Calling equals on the user's text means a null
		// lastPlayer gives false, not an exception.
		if (activity.app.getCurrentUser().text.equals(activity.lastPlayer)) {
			activity.onTurnTimeout();
		}
	}
}
