package com.ixnevan.games.songbai;

import com.ixnevan.net.message.GameEvent;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.Logger;

/**
 * Second stage of a round's end: the bets on the table are gathered into the pot.
 */
final class UpdateRoundRunnable implements Runnable {
	final BaiToActivity activity;
	final GameEvent event;

	UpdateRoundRunnable(BaiToActivity activity, GameEvent event) {
		this.activity = activity;
		this.event = event;
	}

	@Override
	public final void run() {
		try {
			// An exception from sendChips is logged and does not stop the notify below.
			activity.chipController.sendChips(null, false);
		} catch (ChainedException e) {
			Logger.logException(getClass().getName(), "Error:" + e.getMessage(), e);
		}
		// Notified even if sendChips threw, so the thread waiting on lock is released.
		synchronized (activity.lock) {
			activity.lock.notify();
		}
	}
}
