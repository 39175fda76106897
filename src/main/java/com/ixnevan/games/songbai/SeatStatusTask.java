/*
 * Runnable that reads a turn code from element 0 and marks the current user's seat ready only when
 * that user is not seated and the code is 1. When userInfo is present, it also updates the
 * controls with that code and the master flag.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.gnau.customviews.PlayerSeat;

import org.json.JSONArray;

final class SeatStatusTask implements Runnable {
    final GnauActivity activity;
    final JSONArray array;

    SeatStatusTask(GnauActivity gnauActivity, JSONArray jSONArray) {
        this.activity = gnauActivity;
        this.array = jSONArray;
    }

    @Override
    public final void run() {
        // Any exception, including a missing element 0, is swallowed, and nothing after the
        // failing step runs.
        try {
            int currentTurn = this.array.getInt(0);
            PlayerSeat seatForTest = (PlayerSeat) this.activity.seatsByPlayer
                    .get(this.activity.app.getCurrentUser().text);
            if (seatForTest != null) {
                // For example, code 1 while not seated gives ready true, while code 1 while
                // seated, or code 2, gives false.
                boolean z = !this.activity.seated && currentTurn == 1;
                seatForTest.setReady(z);
            }
            if (this.activity.userInfo != null) {
                this.activity.updateControls(currentTurn, 0, this.activity.userInfo.isMaster);
            }
        } catch (Exception e) {
        }
    }
}
