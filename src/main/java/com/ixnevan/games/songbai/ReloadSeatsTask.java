package com.ixnevan.games.songbai;

import com.ixnevan.net.message.GameEvent;

/**
 * Reload of the seats: the table is asked for again, and the waiting push thread is let go.
 */
final class ReloadSeatsTask implements Runnable {
	final TienlenActivity activity;
	final GameEvent event;

	ReloadSeatsTask(TienlenActivity activity, GameEvent event) {
		this.activity = activity;
		this.event = event;
	}

	@Override
	public final void run() {
		// The table is requested with the activity's current code, id and seated flag.
		activity.setTableState(activity.gameCode, activity.tableId, activity.seated);
		// The lock is released only after the request is made, and notifyAll wakes every thread
		// waiting on it.
		synchronized (activity.lock) {
			activity.lock.notifyAll();
		}
	}
}
