package com.ixnevan.games.songbai;

import com.ixnevan.net.message.GameEvent;

/**
 * Center cards (push 4: [_, pot, cards]): opens them and shows the pot on the UI thread.
 */
final class PokerCenterCardsTask implements Runnable {
	final PokerActivity activity;
	final GameEvent event;

	PokerCenterCardsTask(PokerActivity activity, GameEvent event) {
		this.activity = activity;
		this.event = event;
	}

	@Override
	public final void run() {
		// The whole event is passed on, and this task reads none of its fields itself.
		activity.showCenterCards(event);
	}
}
