/*
 * Applies in-round results to the MauBinh table, but only when the given seat is active. Element 4
 * of the message is a list of entries, each holding a player id, the money won or lost, and the
 * new cash. For each entry with a known seat, the money alert is shown and that seat's cash is
 * updated. If the seat belongs to the current user and that user is seated, the unsorted layout is
 * applied and the controls switch to type 5.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.MauBinhSeat;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;

final class InRoundCheckTask implements Runnable {
    final MauBinhActivity activity;
    final MauBinhSeat seat;
    final JSONArray array;

    InRoundCheckTask(MauBinhActivity mauBinhActivity, MauBinhSeat mauBinhSeat, JSONArray jSONArray) {
        this.activity = mauBinhActivity;
        this.seat = mauBinhSeat;
        this.array = jSONArray;
    }

    @Override
    public final void run() {
        try {
            if (this.seat.active) {
                JSONArray jSONArray = this.array.getJSONArray(4);
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONArray jSONArray2 = jSONArray.getJSONArray(i);
                    MauBinhSeat mauBinhSeat =
                            (MauBinhSeat) this.activity.seatsByPlayer.get(jSONArray2.getString(0));
                    // Entries for players who have no seat are skipped, and the loop continues
                    // with the rest.
                    if (mauBinhSeat == null) {
                        continue;
                    }
                    this.activity.resultAlertController.showResultMoney(jSONArray2.getLong(1), mauBinhSeat);
                    mauBinhSeat.setCash(jSONArray2.getLong(2));
                }
                if (this.seat.getPlayer().text.equals(this.activity.app.getCurrentUser().text) && this.activity.seated) {
                    MauBinhActivity.applySortLayout(this.activity, false);
                    this.activity.actionControls4.setActionType(5);
                }
                // The timer is hidden unless the user is seated and the timer is running. For
                // example, a spectator always has the timer hidden.
                if (!this.activity.seated || !this.activity.timer.isRunning()) {
                    this.activity.timer.hide();
                }
            }
            Logger.logDebug("MauBinhActivity", "check inround: " + this.seat.getPlayer().text + ", " + this.seat.active);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
