/*
 * Forwards a card-state change to the open-cards callback. Every onStateChanged call reports
 * onAllOpened, without checking which cards changed; the callback must not be null.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import com.ixnevan.customviews.base.OpenCardsCallback;
import com.ixnevan.customviews.game.CardStateListener;

final class OpenCardListener implements CardStateListener {
	final GameCardControllerLieng controller;
	final OpenCardsCallback callback;

	OpenCardListener(GameCardControllerLieng gamecardcontrollerlieng,
			OpenCardsCallback cardopencallback) {
		controller = gamecardcontrollerlieng;
		callback = cardopencallback;
	}

	@Override
	public final void onStateChanged() {
		callback.onAllOpened();
	}
}
