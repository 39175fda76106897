package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.OpenCardsCallback;
import com.ixnevan.net.message.GameEvent;

/**
 * Told when the center cards of a push are face up: releases the push thread waiting on
 * waitLock.
 */
final class PokerCenterCardsCallback implements OpenCardsCallback {
	final PokerActivity activity;
	final GameEvent event;
	/** Whether a center card matched one of the user's own (the table was asked for again). */
	final boolean duplicate;

	PokerCenterCardsCallback(PokerActivity activity, GameEvent event, boolean duplicate) {
		this.activity = activity;
		this.event = event;
		this.duplicate = duplicate;
	}

	@Override
	public final void onAllOpened() {
		// notify must hold the monitor of waitLock, or Java throws IllegalMonitorStateException.
		synchronized (activity.waitLock) {
			// notify wakes only one thread, so a second thread waiting on waitLock would stay
			// asleep.
			activity.waitLock.notify();
		}
	}
}
