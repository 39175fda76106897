/*
 * Runnable that starts a round countdown on the MauBinh table. It shows the timer with
 * ProgressView.duration divided by 1000 (for example, 30000 gives 30) and clears the local user's
 * seat when there is one. It then sets every other active seat to status 201 with auto flip on.
 */
package com.ixnevan.games.songbai;

import android.view.View;

import com.ixnevan.customviews.ProgressView;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.maubinh.customviews.MauBinhSeat;

import java.util.Enumeration;

final class ProgressShowTask implements Runnable {
    final MauBinhActivity activity;

    ProgressShowTask(final MauBinhActivity mauBinhActivity) {
        this.activity = mauBinhActivity;
    }

    @Override
    public final void run() {
        this.activity.timer.setVisibility(View.VISIBLE);
        this.activity.timer.showMessage("", ProgressView.duration / 1000);
        // The local user may only be watching and have no seat.
        final SeatGeneral localSeat = this.activity.seatsByPlayer.get(this.activity.app.getCurrentUser().text);
        if (localSeat != null) {
            localSeat.clearRound();
        }
        final Enumeration<SeatGeneral> enumeration = this.activity.seatsByPlayer.elements();
        while (enumeration.hasMoreElements()) {
            // The cast requires every seat in seatsByPlayer to be a MauBinhSeat.
            final MauBinhSeat mauBinhSeat = (MauBinhSeat) enumeration.nextElement();
            // The current user's own seat is excluded by comparing player text, so it keeps the
            // state that clearRound left.
            if (mauBinhSeat.active && !mauBinhSeat.getPlayer().text.equals(this.activity.app.getCurrentUser().text)) {
                mauBinhSeat.setStatus(201);
                mauBinhSeat.setAutoFlip(true);
            }
        }
    }
}
