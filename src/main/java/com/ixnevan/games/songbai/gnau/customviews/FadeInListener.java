package com.ixnevan.games.songbai.gnau.customviews;

import android.view.animation.Animation;

/**
 * The seat's hidden cards have brightened: they fade again until the seat is ready.
 */
final class FadeInListener implements Animation.AnimationListener {
	final GnauSeat seat;

	FadeInListener(final GnauSeat seat) {
		this.seat = seat;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Once the seat is ready the loop stops here: no fade is started and the cards stay
		// bright.
		if (!seat.ready) {
			seat.cardHideGroup.startAnimation(seat.winAlertAnimation);
		}
	}
}
