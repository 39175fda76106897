package com.ixnevan.games.songbai;

/**
 * First stage of a round's end: the controls wait and no one has the turn.
 */
final class ClearRoundRunnable implements Runnable {
	final BaiToActivity activity;

	ClearRoundRunnable(BaiToActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.actionControls3.setActionType(104);
		activity.actionControls3.deselectAllExcept(null);
		// An empty id leaves no seat marked as having the turn.
		activity.setNextPlayer("");
		synchronized (activity.lock) {
			// This lets the thread waiting on the lock go on to the next stage.
			activity.lock.notify();
		}
	}
}
