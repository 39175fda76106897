package com.ixnevan.customviews.game;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.ixnevan.customviews.game.animation.Flip3dAnimation;

/**
 * Second half of a card flip: when the card stands edge-on (90 degrees) its face is put on and it
 * turns back flat, and the card's state listener is told.
 */
final class FlipEndListener implements Animation.AnimationListener {

	final CardView card;

	FlipEndListener(final CardView card) {
		this.card = card;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The face changes while the card is edge-on, so the swap is not seen.
		card.refreshFace();
		// The pivot is the card's centre; for example, a 60 by 80 card turns around (30, 40).
		final float centerX = card.getLayoutParams().width / 2.0f;
		final float centerY = card.getLayoutParams().height / 2.0f;
		// Going from -90 to 0 picks the card up edge-on, where the first half left it, and turns
		// it flat.
		Flip3dAnimation rotation = new Flip3dAnimation(-90, 0, centerX, centerY, 310.0f, false);
		rotation.setDuration(350);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new DecelerateInterpolator());
		card.startAnimation(rotation);
		// The listener is told right after the second half starts, before the card is flat.
		if (card.listener != null) {
			card.listener.onStateChanged();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
