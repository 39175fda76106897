package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ChipMoveCallback;

/**
 * The bets of a betting round are in the pot: the next betting round starts with no bet to call.
 */
final class ChipCallbackRunnable implements ChipMoveCallback {
	final BaiToActivity activity;

	ChipCallbackRunnable(BaiToActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete() {
		// Both amounts are reset, so the next betting round opens with nothing to call or raise
		// from.
		activity.biggestRaiseCash = 0;
		activity.minRaiseCash = 0;
		activity.chipController.setChipsEnabled(true);
		synchronized (activity.lock) {
			// notify wakes only one waiting thread, so this relies on a single thread waiting on
			// the lock.
			activity.lock.notify();
		}
	}
}
