/*
 * A tap on a card of GameCardHideGroup turns it face up; a card that is already face up stays as
 * it is.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.View;

import com.ixnevan.customviews.game.CardView;

final class RevealCardClickListener implements View.OnClickListener {
	final GameCardHideGroup group;
	final CardView view;

	RevealCardClickListener(final GameCardHideGroup group, final CardView view) {
		this.group = group;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// The face-up check means a tap on a card already shown does nothing.
		if (!view.isFaceUp()) {
			view.flipCard();
		}
	}
}
