/*
 * Finishes a card-send animation: hides the controller's overlay if there is one, asks the
 * controller to remove the animated view, then passes the seat's playerInfo text to the card
 * callback if one is set.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import android.view.View;
import android.view.animation.Animation;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.CardCallback;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.Logger;

final class CardAnimationEndListener implements Animation.AnimationListener{
	private final GameCardControllerGnau controller;
	private final View view;
	private final SeatGeneral seat;
	private final CardCallback cardCallback;
	
	CardAnimationEndListener(final GameCardControllerGnau controller,final View view,final SeatGeneral seat,final CardCallback cardCallback) {
		this.controller = controller;
		this.view = view;
		this.seat = seat;
		this.cardCallback = cardCallback;
	}

	@Override
	public void onAnimationStart(Animation animation) {}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (controller.overlayView != null) {
			controller.overlayView.setVisibility(View.GONE);
		}
		
		// A removal failure is only logged, so the callback below still fires even when the view
		// could not be removed.
		try {
			controller.postRemoveCard(view);
		} catch (ChainedException e) {
			Logger.logException(this.getClass().getName(), "Error:" + e.getMessage(), e);
		}
		
		if (cardCallback != null) {
			cardCallback.onCardSent(seat.playerInfo.text);
		}
	}
}
