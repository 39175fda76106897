/*
 * Animation listener for a card moving to a seat. When the animation ends, it queues the removal
 * of the card view and then reports the delivery to the optional callback, passing the seat's
 * player text.
 */
package com.ixnevan.customviews.base;

import android.view.View;
import android.view.animation.Animation;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.Logger;

final class CardSendListener implements Animation.AnimationListener {
	
	final GameCardController controller;
	final View cardView;
	final SeatGeneral seat;
	final CardCallback callback;
	
	CardSendListener(final GameCardController cardController, View card, SeatGeneral dest,CardCallback callback) {
		this.controller = cardController;
		this.cardView = card;
		this.callback = callback;
		this.seat = dest;
	}

	public final void onAnimationStart(Animation animation) {
	}

	public final void onAnimationEnd(Animation animation) {
		try {
			// The removal is only posted to the controller's handler, so the callback below runs
			// while the card view is still attached.
			controller.postRemoveCard(this.cardView);
		} catch (ChainedException e) {
			Logger.logException(this.getClass().getName(), "Error:" + e.getMessage(), e);
		}
		if(this.callback != null){
			this.callback.onCardSent(this.seat.playerInfo.text);
		}
	}

	public final void onAnimationRepeat(Animation animation) {
	}

}
