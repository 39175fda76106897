/*
 * Starts an animated chip gather after a delay. sendChips posts it 200 ms ahead when animation is
 * requested, and run calls animateChips with animation on, passing the caller's callback through
 * unchanged.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import com.ixnevan.customviews.base.ChipMoveCallback;
import com.ixnevan.utils.ChainedException;

final class DelayedChipMoveRunnable implements Runnable {
	final GameChipControllerLieng controller;
	final ChipMoveCallback callback;

	DelayedChipMoveRunnable(
			GameChipControllerLieng gamechipcontrollerlieng,
			ChipMoveCallback chipmovecallback) {
		controller = gamechipcontrollerlieng;
		callback = chipmovecallback;
	}

	@Override
	public final void run() {
		try {
			if (false) {
				throw (ChainedException) null;
			}
			controller.animateChips(callback, true);
		} catch (ChainedException chainedexception) {
			// do nothing
		}
	}
}
