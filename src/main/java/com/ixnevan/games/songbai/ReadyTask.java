package com.ixnevan.games.songbai;

/**
 * The user takes part in the round: no start button while the cards are dealt.
 */
final class ReadyTask implements Runnable {
	final TienlenActivity activity;

	ReadyTask(TienlenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// -1 is the same no-controls type that ReloadStartTask and OwnPlayStartTask set.
		activity.actionControls5.setActionType(-1);
	}
}
