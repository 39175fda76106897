/*
 * Starts a turn on the Gnau table. It shows the timer and starts its countdown, clears the current
 * user's round if that user has a seat, marks every other active seat with status 201 and hides
 * its cards, and shows an optional message from index 5.
 */
package com.ixnevan.games.songbai;

import android.view.View;

import com.ixnevan.customviews.ProgressView;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.gnau.customviews.GnauSeat;

import java.util.Enumeration;

import org.json.JSONArray;
import org.json.JSONException;

final class TurnStartRunnable implements Runnable {
    TurnStartRunnable(GnauActivity activity, JSONArray param) {
        this.activity = activity;
        this.param = param;
    }

    @Override
    public final void run() {
        this.activity.timerView.setVisibility(View.VISIBLE);
        // This is integer division, so a duration of 15500 starts a countdown of 15.
        this.activity.startCountdown(ProgressView.duration / 1000);
        // The current user may only be watching and have no seat.
        final SeatGeneral localSeat = this.activity.seatsByPlayer.get(this.activity.app.getCurrentUser().text);
        if (localSeat != null) {
            localSeat.clearRound();
        }
        Enumeration<SeatGeneral> seats = this.activity.seatsByPlayer.elements();

        while(seats.hasMoreElements()) {
            // Each seat must be a GnauSeat; the current user's own seat is skipped even when it is
            // active.
            GnauSeat seat = (GnauSeat)seats.nextElement();
            if(seat.active && !seat.getPlayer().text.equals(this.activity.app.getCurrentUser().text)) {
                seat.showStatusText(201);
                seat.setHideCards(true);
            }
        }

        try {
            // isNull is also true when the array has no index 5, so a short array shows no
            // message.
            if(!this.param.isNull(5)) {
                this.activity.showMessage(this.param.getString(5));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    final JSONArray param;
    final GnauActivity activity;
}
