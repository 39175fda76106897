/*
 * Applies a round's money results when the given seat is active. Each entry at index 4 of param
 * names a player, a money change to show and a new cash value. After that, the current user's
 * seated view is re-sorted with action type 5, and the timer view stops when the activity is not
 * seated.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.gnau.customviews.GameResultAlertControllerGnau;
import com.ixnevan.games.songbai.gnau.customviews.GnauSeat;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;

final class ShowRoundResultRunnable implements Runnable {
    ShowRoundResultRunnable(GnauActivity activity, GnauSeat seat, JSONArray param) {
        this.activity = activity;
        this.seat = seat;
        this.param = param;
    }

    @Override
    public final void run() {
        try {
            if(this.seat.active) {
                JSONArray jResultSet = this.param.getJSONArray(4);

                for(int i = 0; i < jResultSet.length(); ++i) {
                    JSONArray jData = jResultSet.getJSONArray(i);
                    // An unknown player id gives null, and that entry is skipped.
                    GnauSeat resultSeat = (GnauSeat)this.activity.seatsByPlayer.get(jData.getString(0));
                    if(resultSeat == null) {
                        continue;
                    }
                    ((GameResultAlertControllerGnau)this.activity.resultAlertController).showMoneyText(jData.getLong(1), resultSeat, 2500);
                    resultSeat.setCash(jData.getLong(2));
                }

                // Both tests must hold: the given seat belongs to the current user, and the
                // activity is seated.
                if(this.seat.getPlayer().text.equals(this.activity.app.getCurrentUser().text) && this.activity.seated) {
                    GnauActivity.applySortLayout(this.activity, false);
                    this.activity.gameActionControls.setActionType(5);
                }

                if(!this.activity.seated) {
                    this.activity.timerView.stop();
                }
            }

            Logger.logDebug("MauBinhActivity", "check inround: " + this.seat.getPlayer().text + ", " + this.seat.active);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    final JSONArray param;
    final GnauSeat seat;
    final GnauActivity activity;
}
