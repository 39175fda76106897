package com.ixnevan.customviews.game;

import android.view.View;

import com.ixnevan.object.CardValue;

/**
 * A tap on a dealt card that is still face down turns it face up with a flip; face-up cards
 * ignore it.
 */
final class DealtCardClickListener implements View.OnClickListener {

	final GameCardShowGroup2 group;
	final CardView cardView;
	final CardValue card;

	DealtCardClickListener(final GameCardShowGroup2 group, final CardView cardView, final CardValue card) {
		this.group = group;
		this.cardView = cardView;
		this.card = card;
	}

	@Override
	public void onClick(View v) {
		// Face-up cards ignore taps, so a second tap cannot restart the flip of an opened card.
		if (!cardView.isFaceUp()) {
			// true plays the flip rather than swapping the face at once.
			cardView.showCard(card, true);
		}
	}
}
