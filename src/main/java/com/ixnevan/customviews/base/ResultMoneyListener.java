package com.ixnevan.customviews.base;

import android.view.animation.Animation;

import com.ixnevan.customviews.BetMoney;
import com.ixnevan.customviews.SeatGeneral;

/**
 * When the result money popup has faded out, posts BetUpdateRunnable, which credits the seat
 * and removes the popup.
 */
final class ResultMoneyListener implements Animation.AnimationListener {

	final GameResultAlertController controller;
	final SeatGeneral seat;
	final long amount;
	final BetMoney moneyView;

	ResultMoneyListener(final GameResultAlertController controller, final SeatGeneral seat, final long amount, final BetMoney moneyView) {
		this.controller = controller;
		this.seat = seat;
		this.amount = amount;
		this.moneyView = moneyView;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// BetUpdateRunnable gets this listener, with its seat, amount and moneyView, and is posted
		// so the crediting and removal run after the animation callback returns.
		controller.handler.post(new BetUpdateRunnable(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
