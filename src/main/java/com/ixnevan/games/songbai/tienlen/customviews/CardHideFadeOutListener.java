package com.ixnevan.games.songbai.tienlen.customviews;

import android.view.animation.Animation;

/**
 * End of the card stack's fade-out: fades it back in while the seat is still waiting (not ready).
 */
final class CardHideFadeOutListener implements Animation.AnimationListener {
	final TienlenSeat seat;

	CardHideFadeOutListener(TienlenSeat seat) {
		this.seat = seat;
	}

	@Override
	public final void onAnimationStart(Animation animation) {}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// While the seat waits, the stack fades back in; once it is ready, it is left faded.
		if (!seat.ready) {
			seat.cardHideGroup.startAnimation(seat.winTextAnimation);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}
}
