/*
 * Finishes gathering one chip: every chip is removed from the controller, but only the last chip
 * of a batch writes the total and fires the completion callback, so the callback runs once per
 * batch.
 */
package com.ixnevan.games.songbai.poker.customviews;

import com.ixnevan.customviews.base.ChipMoveCallback;
import com.ixnevan.games.songbai.lieng.customviews.ChipEntry;

final class ChipGatherRunnable implements Runnable {
	final GameChipControllerPoker controller;
	final boolean isLast;
	final long amount;
	final ChipMoveCallback callback;
	final ChipEntry chip;

	ChipGatherRunnable(GameChipControllerPoker controller,
			final boolean isLast, final long amount,
			final ChipMoveCallback callback, final ChipEntry chip) {
		this.controller = controller;
		this.isLast = isLast;
		this.amount = amount;
		this.callback = callback;
		this.chip = chip;
	}

	@Override
	public final void run() {
		if (isLast)
			 controller. totalBetView.setTotal(amount);
		if (callback != null && isLast) callback.onComplete();
		controller.removeChip(chip);
	}
}
