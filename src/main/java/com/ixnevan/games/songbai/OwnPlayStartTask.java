package com.ixnevan.games.songbai;

/**
 * The user's play was taken: the controls go until the turn moves on, and the hints are dropped.
 */
final class OwnPlayStartTask implements Runnable {
	final TienlenActivity activity;

	OwnPlayStartTask(TienlenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Action type -1 takes the controls away, so no second play can be sent while this one is
		// pending.
		activity.actionControls5.setActionType(-1);
		// The hints no longer fit the hand once cards are played.
		activity.handQueue.clear();
	}
}
