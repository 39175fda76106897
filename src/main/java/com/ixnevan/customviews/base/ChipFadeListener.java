package com.ixnevan.customviews.base;

import android.view.animation.Animation;

/**
 * When the moved chip has faded out, takes it off the chip container (posted, so the removal
 * does not happen inside the animation callback).
 */
final class ChipFadeListener implements Animation.AnimationListener, Runnable {

	final ChipMoveListener move;

	ChipFadeListener(final ChipMoveListener move) {
		this.move = move;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Posted, so the chip is not removed from inside its own animation callback.
		move.controller.handler.post(this);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void run() {
		// Cleared before removal, so the ended fade is not left on the detached chip.
		move.chipView.clearAnimation();
		move.controller.chipContainer.removeView(move.chipView);
	}
}
