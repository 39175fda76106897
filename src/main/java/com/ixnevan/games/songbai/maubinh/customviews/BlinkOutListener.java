package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.animation.Animation;

/**
 * The seat's cards have faded: the seat is flagged ready and they brighten again, so the reset blinks once.
 */
final class BlinkOutListener implements Animation.AnimationListener {
	final MauBinhSeat seat;

	BlinkOutListener(MauBinhSeat seat) {
		this.seat = seat;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// ready must be set before the cards brighten again, or BlinkInListener would fade them
		// once more and the blink would not stop.
		seat.ready = true;
		seat.hideGroup.startAnimation(seat.winTextAnimation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
