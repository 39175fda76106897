package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.animation.Animation;

/**
 * The seat's cards have brightened: they fade again unless the seat is ready.
 */
final class BlinkInListener implements Animation.AnimationListener {
	final MauBinhSeat seat;

	BlinkInListener(MauBinhSeat seat) {
		this.seat = seat;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The blink stops here: after BlinkOutListener sets ready, the cards stay bright.
		if (!seat.ready) {
			seat.hideGroup.startAnimation(seat.winAlertAnimation);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
