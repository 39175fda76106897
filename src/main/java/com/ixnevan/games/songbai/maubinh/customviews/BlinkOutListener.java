package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.animation.Animation;

/**
 * The seat's cards have faded: they brighten again, so that they blink while the seat waits.
 */
final class BlinkOutListener implements Animation.AnimationListener {
	final MauBinhSeat seat;

	BlinkOutListener(MauBinhSeat seat) {
		this.seat = seat;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		seat.hideGroup.startAnimation(seat.winTextAnimation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
