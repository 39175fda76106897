package com.ixnevan.games.songbai.gnau.customviews;

import android.view.animation.Animation;

/**
 * The seat's hidden cards have faded: they brighten again, so that they blink while the seat waits.
 */
final class FadeOutListener implements Animation.AnimationListener {
	final GnauSeat seat;

	FadeOutListener(final GnauSeat seat) {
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
		// Unlike FadeInListener, this restarts without checking ready, so a fade always brightens
		// again.
		seat.cardHideGroup.startAnimation(seat.winTextAnimation);
	}
}
