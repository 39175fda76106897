/*
 * Turns a face-down card face up when tapped; a tap on a card already face up does nothing, so the
 * flip never goes back.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import android.view.View;

import com.ixnevan.customviews.game.CardView;

final class CardClickListener implements View.OnClickListener {
	final GameCardHideGroup group;
	final CardView view;

	CardClickListener(final GameCardHideGroup group, final CardView view) {
		this.group = group;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (!view.isFaceUp()) {
			view.flipCard();
		}
	}
}
