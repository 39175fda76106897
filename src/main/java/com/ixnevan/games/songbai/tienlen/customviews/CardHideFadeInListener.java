package com.ixnevan.games.songbai.tienlen.customviews;

import android.view.animation.Animation;

/**
 * End of the card stack's fade-in: fades it out again while the seat is still waiting, so the stack
 * blinks until the seat is ready.
 */
final class CardHideFadeInListener implements Animation.AnimationListener {
	final TienlenSeat seat;

	CardHideFadeInListener(TienlenSeat seat) {
		this.seat = seat;
	}

	@Override
	public final void onAnimationStart(Animation animation) {}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// While the seat waits, each fade-in is followed by a fade-out; once the seat is ready,
		// the stack stays shown.
		if (!seat.ready) {
			seat.cardHideGroup.startAnimation(seat.winAlertAnimation);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}
}
