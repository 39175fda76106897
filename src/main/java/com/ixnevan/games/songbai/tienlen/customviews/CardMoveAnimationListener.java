/*
 * Animation listener that bundles what is needed to finish one card's move: the moving view and
 * its layout params, the card and position data, the target row, and a completion callback. Start
 * and repeat events are ignored. On end it wraps itself in a CardMoveEndRunnable posted to the
 * card controller's handler, so the finishing step runs as a later message and not inside the
 * animation callback.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.base.ChipAnimationCallback;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.object.CardValue;

final class CardMoveAnimationListener implements Animation.AnimationListener {
	final CardView cardView;
	final RelativeLayout.LayoutParams layoutParams;
	final CardValue[] cards;
	final int[] positions;
	final int position;
	final LinearLayout cardsLayout;
	final ChipAnimationCallback moveCallback;
	final GameCardControllerTienLen cardController;
	
	CardMoveAnimationListener(GameCardControllerTienLen cardController, CardView cardView, int position,
			CardValue[] cards, RelativeLayout.LayoutParams layoutParams, LinearLayout cardsLayout, int[] positions,
			ChipAnimationCallback moveCallback) {
		this.cardController = cardController;
		this.cardView = cardView;
		this.position = position;
		this.cards = cards;
		this.layoutParams = layoutParams;
		this.cardsLayout = cardsLayout;
		this.positions = positions;
		this.moveCallback = moveCallback;
	}

	@Override
	public final void onAnimationStart(Animation animation) {}

	@Override
	public final void onAnimationEnd(Animation animation) {
		
		// Deferred through the handler, so the end step runs only after this callback has
		// returned.
		cardController.handler.post(new CardMoveEndRunnable(this));
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}

}
