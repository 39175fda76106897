package com.ixnevan.games.songbac;

import android.os.CountDownTimer;

/** Watchdog of the table: when no push comes in time the table is asked for again. */
final class ServerCheckTimer extends CountDownTimer {
	final SongBacActivity activity;

	ServerCheckTimer(SongBacActivity activity, long time) {
		// Interval equal to the length: a single wait, with onFinish as the only action.
		super(time, time);
		this.activity = activity;
	}

	@Override
	public final void onTick(long left) {
	}

	@Override
	public final void onFinish() {
		activity.setTableState(activity.gameCode, activity.tableId, activity.seated);
	}
}
