package com.ixnevan.games.songbai;

import com.ixnevan.net.message.GameEvent;

/**
 * The player cards of a showdown (push 3): [[id, cards, hand label], ...] on the seats.
 */
final class ServerPushFinishTask implements Runnable {
	final BaiToActivity activity;
	final GameEvent event;

	ServerPushFinishTask(BaiToActivity activity, GameEvent event) {
		this.activity = activity;
		this.event = event;
	}

	@Override
	public final void run() {
		try {
			activity.applyPlayerCards(event.data);
		} catch (Exception e) {
			com.ixnevan.utils.Logger.logException(getClass().getName(), "Error:" + e.getMessage(), e);
		}
		// Notified even after a logged error, so the waiting push thread is always released.
		synchronized (activity.lock) {
			activity.lock.notify();
		}
	}
}
