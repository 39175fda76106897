/*
 * Bridges the end of one chip's gather animation to the controller's handler: it carries the chip,
 * running total, last-chip flag and callback, and posts a ChipGatherRunnable with the same values,
 * so the total update and chip removal run as a later handler message instead of inside the
 * animation callback.
 */
package com.ixnevan.games.songbai.poker.customviews;

import android.view.animation.Animation;

import com.ixnevan.customviews.base.ChipMoveCallback;
import com.ixnevan.games.songbai.lieng.customviews.ChipEntry;

final class ChipGatherAnimationListener implements Animation.AnimationListener {
	final GameChipControllerPoker controller;
	final boolean isLast;
	final long amount;
	final ChipMoveCallback callback;
	final ChipEntry chip;

	ChipGatherAnimationListener(GameChipControllerPoker controller,
			final boolean isLast, final long amount,
			final ChipMoveCallback callback, final ChipEntry chip) {
		this.controller = controller;
		this.isLast = isLast;
		this.amount = amount;
		this.callback = callback;
		this.chip = chip;
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {}

	@Override
	public final void onAnimationRepeat(Animation animation) {}

	@Override
	public final void onAnimationEnd(Animation animation) {
		controller.handler.post(new ChipGatherRunnable(controller, isLast, amount, callback, chip));
	}
}
