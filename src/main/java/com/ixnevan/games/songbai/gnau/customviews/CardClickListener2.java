/*
 * Same behaviour as the other card click listener: a tap flips a face-down card up and leaves a
 * face-up card alone.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import android.view.View;

import com.ixnevan.customviews.game.CardView;

final class CardClickListener2 implements View.OnClickListener {
	final GameCardHideGroup group;
	final CardView view;
	
	CardClickListener2(final GameCardHideGroup group, final CardView view) {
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
