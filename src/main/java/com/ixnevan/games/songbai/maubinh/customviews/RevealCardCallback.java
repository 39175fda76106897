package com.ixnevan.games.songbai.maubinh.customviews;

import com.ixnevan.customviews.game.CardStateListener;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.object.CardValue;

/**
 * Shows the card at index face-up on the hidden card once the shown card's state changes.
 */
final class RevealCardCallback implements CardStateListener {
	final GameCardHideGroup group;
	final CardView view;
	final CardValue[] cards;
	final int index;

	RevealCardCallback(final GameCardHideGroup group, final CardView view, final CardValue[] cards, final int index) {
		this.group = group;
		this.view = view;
		this.cards = cards;
		this.index = index;
	}

	@Override
	public void onStateChanged() {
		// cards[index] is read when the state changes, not when the callback is built, so the
		// array must still hold that card then.
		view.showCard(cards[index], false);
	}
}
