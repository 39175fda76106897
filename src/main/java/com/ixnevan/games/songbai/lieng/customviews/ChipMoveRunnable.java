/*
 * Completes one chip's move to the pot without animation. animateChips posts one of these per
 * chip. Only the last chip updates the total-bet display and fires the completion callback; every
 * chip removes its own entry and view.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import com.ixnevan.customviews.base.ChipMoveCallback;

final class ChipMoveRunnable implements Runnable {
	final GameChipControllerLieng controller;
	/**
	 * True only for the last chip of a gather. amount is the running total, including this chip.
	 */
	final boolean flag;
	final long amount;
	final ChipMoveCallback callback;
	final ChipEntry entry;

	ChipMoveRunnable(GameChipControllerLieng gamechipcontrollerlieng,
			boolean flag, long amount, ChipMoveCallback chipmovecallback,
			ChipEntry chipentry) {
		controller = gamechipcontrollerlieng;
		this.flag = flag;
		this.amount = amount;
		callback = chipmovecallback;
		entry = chipentry;
	}

	@Override
	public final void run() {
		if (flag) {
			controller.totalBetView.setTotal(amount);
		}
		if (callback != null && flag) {
			callback.onComplete();
		}
		controller.removeChip(entry);
	}
}
