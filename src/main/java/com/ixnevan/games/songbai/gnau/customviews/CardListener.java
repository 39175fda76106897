package com.ixnevan.games.songbai.gnau.customviews;

import android.view.animation.Animation;

/**
 * The row label has stopped blinking: it is taken off the hand panel.
 */
final class CardListener implements Animation.AnimationListener {
	final FadeInLayoutListener listener;

	CardListener(final FadeInLayoutListener listener) {
		this.listener = listener;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Removal is posted instead of done inside onAnimationEnd, so the view is not taken off
		// while its animation is still finishing.
		listener.card.post(new RemoveCardLayoutRunnable(listener.card, listener.layout));
	}
}
