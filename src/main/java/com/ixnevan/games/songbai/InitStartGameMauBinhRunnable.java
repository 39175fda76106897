/*
 * Prepares every seat for a new game and then wakes a thread waiting on the activity's lock
 * object. Each seat is checked and logged, then marked active if it can bet, is occupied or was
 * already active, and inactive otherwise. updateState also receives whether the seat belongs to
 * the current user.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.BaiVietSeat;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.Logger;

import java.util.Enumeration;

final class InitStartGameMauBinhRunnable implements Runnable {
    InitStartGameMauBinhRunnable(GnauActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Enumeration<SeatGeneral> seats = this.activity.seatsByPlayer.elements();

        while(seats.hasMoreElements()) {
            BaiVietSeat seat = (BaiVietSeat)seats.nextElement();

            try {
                seat.checkSeat();
            } catch (ChainedException e) {
                // A failed check is ignored, and the seat is still judged by the three tests
                // below.
                ;
            }

            Logger.logDebug("MauBinhActivity", "initStartGame: " + seat.getPlayer().text + ", " + seat.canBet() + ", " + seat.isOccupied() + ", " + seat.active);
            if(seat.canBet() || seat.isOccupied() || seat.active) {
                seat.setActive(true);
                seat.updateState(true, seat.playerInfo.text.equals(this.activity.app.getCurrentUser().text));
            } else {
                seat.setActive(false);
                seat.updateState(false, seat.playerInfo.text.equals(this.activity.app.getCurrentUser().text));
            }
        }

        // notify requires holding the monitor of lock, and it wakes only one waiter, which must
        // already be waiting when this runs.
        synchronized(this.activity.lock) {
            this.activity.lock.notify();
        }
    }

    final GnauActivity activity;
}
