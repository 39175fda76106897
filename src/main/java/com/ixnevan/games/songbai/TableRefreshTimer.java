/*
 * Countdown whose ticks do nothing; when it finishes with at least two seats filled, it asks the
 * activity to set the table state again, passing whether the current user is seated.
 */
package com.ixnevan.games.songbai;

import android.os.CountDownTimer;

import com.ixnevan.games.GameActivity;

final class TableRefreshTimer extends CountDownTimer {
	final GameActivity activity;
				
    TableRefreshTimer(GameActivity baitoActivity, long num1) {
		// The tick interval is fixed at 5000 ms; num1 is the total length of the countdown.
		super(num1, 5000L);
        activity = baitoActivity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        if (activity.seatsByPlayer.size() > 1) {
            //Set again message and actions for player
            activity.setTableState(activity.gameCode, activity.tableId, activity.seatsByPlayer.containsKey(activity.app.getCurrentUser().text));
        }
    }
}
