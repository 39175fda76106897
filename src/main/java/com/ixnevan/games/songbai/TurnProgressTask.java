/*
 * Runnable that starts the MauBinh countdown as ProgressShowTask does, but the mode picks the
 * first step. Mode 1 clears the current user's round, and any other value sets action type 5.
 * Every other active seat then gets status 201 with auto flip on.
 */
package com.ixnevan.games.songbai;

import android.view.View;

import com.ixnevan.customviews.ProgressView;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.maubinh.customviews.MauBinhSeat;

import java.util.Enumeration;

final class TurnProgressTask implements Runnable {
    final MauBinhActivity activity;
    final int mode;

    TurnProgressTask(MauBinhActivity mauBinhActivity, int i) {
        this.activity = mauBinhActivity;
        this.mode = i;
    }

    @Override
    public final void run() {
        this.activity.timer.setVisibility(View.VISIBLE);
        this.activity.timer.showMessage("", ProgressView.duration / 1000);
        if (this.mode == 1) {
            // Mode 1 requires the current user to have a seat in seatsByPlayer.
            this.activity.seatsByPlayer.get(this.activity.app.getCurrentUser().text).clearRound();
        } else {
            this.activity.actionControls4.setActionType(5);
        }
        Enumeration<SeatGeneral> elements = this.activity.seatsByPlayer.elements();
        while (elements.hasMoreElements()) {
            // The cast requires every seat to be a MauBinhSeat.
            MauBinhSeat mauBinhSeat = (MauBinhSeat) elements.nextElement();
            if (mauBinhSeat.active && !mauBinhSeat.getPlayer().text.equals(this.activity.app.getCurrentUser().text)) {
                mauBinhSeat.setStatus(201);
                mauBinhSeat.setAutoFlip(true);
            }
        }
    }
}
