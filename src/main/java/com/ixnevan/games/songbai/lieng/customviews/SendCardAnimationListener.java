/*
 * Follows one dealt-card animation. The controller's card sound plays when the animation starts.
 * When it ends, the callback, if present, is given the target seat's player text, and the animated
 * view is then handed to the controller's postRemoveCard.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.view.View;
import android.view.animation.Animation;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.CardCallback;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.Logger;

final class SendCardAnimationListener implements Animation.AnimationListener {
	final GameCardControllerLieng controller;
	final CardCallback callback;
	final SeatGeneral seat;
	final View view;

	SendCardAnimationListener(
			GameCardControllerLieng gamecardcontrollerlieng,
			CardCallback cardcallback, SeatGeneral seat, View view) {
		controller = gamecardcontrollerlieng;
		callback = cardcallback;
		this.seat = seat;
		this.view = view;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		controller.playCardSound();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// The callback is optional, but when one is given, the seat's playerInfo must not be null.
		if (callback != null) {
			callback.onCardSent(seat.playerInfo.text);
		}
		try {
			if (false) {
				throw (ChainedException) null;
			}
			controller.postRemoveCard(view);
		} catch (ChainedException chainedexception) {
			// A ChainedException from the removal is logged, so it does not leave the animation
			// callback.
			Logger.logException(getClass().getName(), (new StringBuilder(
					"Error:")).append(chainedexception.getMessage())
					.toString(), chainedexception);
		}
	}
}
