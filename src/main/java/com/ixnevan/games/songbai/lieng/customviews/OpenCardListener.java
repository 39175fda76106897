package com.ixnevan.games.songbai.lieng.customviews;

import com.ixnevan.customviews.base.CardOpenCallback;
import com.ixnevan.customviews.game.CardStateListener;

/**
 * Forwards a card's state change to the open callback. A null callback throws on the first change.
 */
final class OpenCardListener implements CardStateListener {
	final GameCardControllerLieng controller;
	final CardOpenCallback callback;

	OpenCardListener(GameCardControllerLieng gamecardcontrollerlieng,
			CardOpenCallback cardopencallback) {
		controller = gamecardcontrollerlieng;
		callback = cardopencallback;
	}

	@Override
	public final void onStateChanged() {
		callback.onCardOpened();
	}
}
