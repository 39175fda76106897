/*
 * Deals CardView children left to right into an inflated container and keeps them in the cards
 * list in deal order. addCard offsets each new view by the number already dealt, and clearCards
 * empties both the container and the list.
 */
package com.ixnevan.customviews.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ixnevan.games.songbai.lieng.customviews.LiengSeatListener;
import com.ixnevan.object.CardValue;
import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

import java.util.ArrayList;

public class GameCardShowGroup2 extends RelativeLayout {
	protected ArrayList<CardView> cards = new ArrayList<CardView>();
	protected LiengSeatListener listener;
	protected RelativeLayout cardContainer;

	public GameCardShowGroup2(Context context, AttributeSet attrs) {
		super(context, attrs);
		final LayoutInflater myInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		myInflater.inflate(R.layout.game_card_show_group, this);

		cardContainer = (RelativeLayout) findViewById(R.id.RelativeLayout1);
	}

	public final void addCard(final CardValue card, final boolean animate,
			final CardStateListener listener) {
		CardView cardView = new CardView(getContext());
		
		cardView.setListener(listener);
		cardView.setOnClickListener(new DealtCardClickListener(this, cardView, card));
		RelativeLayout.LayoutParams params = CardLayouts
				.createCardParams(getContext());

		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		// The first card sits at 0 and the third at twice the scaled spacing.
		int leftMargin = cards.size()
				* DimensUtils.getScaledDimension(getContext(),
						R.dimen.XitoShowCardSpacing);
		params.setMargins(leftMargin, 0, 0, 0);
		cardView.setLayoutParams(params);
		cardContainer.addView(cardView);
		cards.add(cardView);
		// animate is passed as showCard's hide flag: true shows the card's back and flips it, and
		// false shows the face at once.
		cardView.showCard(card, animate);
	}

	public final void clearCards() {
		cardContainer.removeAllViews();
		cards.clear();
	}

	public final int[] getLastCardLocation() {
		int[] loc = new int[2];

		// With no cards, the group's own position is returned as the start point for the first
		// card.
		if (cards.size() == 0) {
			this.getLocationOnScreen(loc);
		} else
			cards.get(cards.size() - 1).getLocationOnScreen(loc);
		return loc;
	}

	/**
	 * Matches by toKey() and returns the first hit, or null when none matches.
	 */
	public final CardView findCard(final CardValue cardValue) {
		CardView card = null;

		for (CardView cardView : cards) {
			if (cardView.getCard().toKey().equals(cardValue.toKey())) {
				card = cardView;
				break;
			}
		}

		return card;
	}

	public final void setListener(LiengSeatListener listener) {
		this.listener = listener;
	}
}
