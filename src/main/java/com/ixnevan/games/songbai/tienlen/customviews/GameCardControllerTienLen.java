package com.ixnevan.games.songbai.tienlen.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.CardCallback;
import com.ixnevan.customviews.base.ChipAnimationCallback;
import com.ixnevan.customviews.base.GameCardController;
import com.ixnevan.customviews.game.CardLayouts;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.object.CardValue;
import com.ixnevan.utils.ChainedException;

/**
 * Tien Len cards on the table: deals the user's cards from the middle to the seat, and moves the
 * cards a player plays from the seat into the row in the middle, where they stay until the next
 * play.
 */
public class GameCardControllerTienLen extends GameCardController {
	/** The cards last played, in the middle of the table. */
	public LinearLayout playedCards;

	public GameCardControllerTienLen(Context context, AttributeSet attrs) throws ChainedException {
		super(context, attrs);
	}

	@Override
	protected final int getCardSizeType() {
		// Card size type 0 for Tien Len.
		return 0;
	}

	@Override
	protected final void onCardViewsReady() {
		// The row is built once the card views exist and is centred in the controller.
		playedCards = new LinearLayout(getContext());
		playedCards.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(playedCards, params);
	}

	/** The played cards are centred by their layout; nothing depends on the window size. */
	@Override
	public final void adjustToWindow(WindowManager wm) {
	}

	@Override
	protected final AnimationSet createCardAnimation(SeatGeneral dest, int duration) {
		// Dealt cards travel from the centre deck to the seat's default location.
		int[] from = getCenterCardLocation();
		int[] to = dest.getDefaultLocation();
		AnimationSet set = new AnimationSet(true);
		// The offsets are absolute points, because the animation starts and ends at these two
		// locations.
		TranslateAnimation move = new TranslateAnimation(from[0], to[0], from[1], to[1]);
		move.setDuration(duration);
		set.addAnimation(move);
		return set;
	}

	/** Sends one of the user's cards from the middle to the seat; the callback deals the next. */
	public final void dealCard(CardValue card, SeatGeneral seat, CardCallback callback, boolean animated) {
		sendShowCard(card, seat, callback, animated);
	}

	/** Shows the deck in the middle while the cards are dealt. */
	public final void startDealAnimation() {
		// The deck stays shown until clearCards hides it.
		mCenterCardHideView.setVisibility(VISIBLE);
	}

	public final void clearCards() {
		// This both hides the deck and empties the middle row, so a new deal or play starts from a
		// bare table.
		hideCenterCard();
		playedCards.removeAllViews();
	}

	/** Shows the cards on the table of a snapshot, without moving them. */
	public final void restoreCards(CardValue[] cards) {
		// Clearing first means a snapshot replaces the row rather than adding to it.
		clearCards();
		for (int i = 0; i < cards.length; i++) {
			addPlayedCard(cards[i]);
		}
	}

	/**
	 * Moves the played cards from the screen point from into the middle row, in place of the cards
	 * played before; the callback is told when the last card is in (at once without animation).
	 */
	public final void playCards(CardValue[] cards, int[] from, ChipAnimationCallback callback, boolean animated) {
		// The previous play leaves the row before the new cards fly in.
		clearCards();
		// With no animation or no cards, the row is set at once and the callback is told straight
		// away.
		if (!animated || cards.length == 0) {
			restoreCards(cards);
			if (callback != null) {
				callback.onChipAnimationEnd();
			}
			return;
		}
		// The controller's own screen location turns the screen point from into margins inside it.
		int[] origin = new int[2];
		getLocationOnScreen(origin);
		int[] target = new int[2];
		playedCards.getLocationOnScreen(target);
		for (int i = 0; i < cards.length; i++) {
			CardView cardView = new CardView(getContext());
			cardView.setCard(cards[i]);
			RelativeLayout.LayoutParams params = CardLayouts.createCardParams(getContext());
			// For example, from (400, 900) with the controller at (0, 100) gives margins 400 and
			// 800.
			params.leftMargin = from[0] - origin[0];
			params.topMargin = from[1] - origin[1];
			addView(cardView, params);
			// Card i lands i card widths right of the row's left edge: with a width of 60, card 2
			// ends 120 px right.
			TranslateAnimation move = new TranslateAnimation(0, target[0] - from[0] + i * params.width, 0,
					target[1] - from[1]);
			move.setDuration(300);
			// The listener removes the moving card and adds it to the row when its move ends.
			move.setAnimationListener(new CardMoveAnimationListener(this, cardView, i, cards, params, playedCards,
					from, callback));
			cardView.startAnimation(move);
		}
	}

	/** Adds a face-up card to the middle row. */
	final void addPlayedCard(CardValue card) {
		CardView cardView = new CardView(getContext());
		cardView.setCard(card);
		RelativeLayout.LayoutParams size = CardLayouts.createCardParams(getContext());
		// The row is a LinearLayout, so the card size is copied into its own params.
		playedCards.addView(cardView, new LinearLayout.LayoutParams(size.width, size.height));
	}
}
