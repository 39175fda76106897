/*
 * Updates a running turn on the Gnau table. It restarts the timer countdown, then clears the
 * current user's round when musicIndex is 1 or sets action type 5 otherwise. It also marks other
 * active seats with status 201, hides their cards, and shows an optional message from index 6.
 */
package com.ixnevan.games.songbai;

import android.view.View;

import com.ixnevan.customviews.ProgressView;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.gnau.customviews.GnauSeat;

import java.util.Enumeration;

import org.json.JSONArray;
import org.json.JSONException;

final class TurnUpdateRunnable implements Runnable {
    TurnUpdateRunnable(GnauActivity activity, int musicIndex, JSONArray params) {
        this.activity = activity;
        this.musicIndex = musicIndex;
        this.params = params;
    }

    @Override
    public final void run() {
        this.activity.timerView.setVisibility(View.VISIBLE);
        this.activity.startCountdown(ProgressView.duration / 1000);
        if(this.musicIndex == 1) {
            // When musicIndex is 1, the current user must have a seat in seatsByPlayer, because
            // the result of get is used directly.
            this.activity.seatsByPlayer.get(this.activity.app.getCurrentUser().text).clearRound();
        } else {
            this.activity.gameActionControls.setActionType(5);
        }

        Enumeration<SeatGeneral> seats = this.activity.seatsByPlayer.elements();

        while(seats.hasMoreElements()) {
            GnauSeat seat = (GnauSeat)seats.nextElement();
            if(seat.active && !seat.getPlayer().text.equals(this.activity.app.getCurrentUser().text)) {
                seat.showStatusText(201);
                seat.setHideCards(true);
            }
        }

        try {
            // A missing index 6 also counts as null, so no message is shown.
            if(!this.params.isNull(6)) {
                this.activity.showMessage(this.params.getString(6));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    final JSONArray params;
    final int musicIndex;
    final GnauActivity activity;
}
