/*
 * When the card view reports a state change, shows the card at index of the captured array on it;
 * index must lie within cards or the lookup throws.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import com.ixnevan.customviews.game.CardStateListener;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.object.CardValue;

final class FlipCardCallback implements CardStateListener {
	final GameCardHideGroup group;
	final CardView view;
	final CardValue[] cards;
	final int index;
	
	FlipCardCallback(final GameCardHideGroup group,final CardView view, final CardValue[] cards, final int index) {
		this.group = group;
		this.view = view;
		this.cards = cards;
		this.index = index;
	}

	@Override
	public void onStateChanged() {
		view.showCard(cards[index], false);
	}
}
