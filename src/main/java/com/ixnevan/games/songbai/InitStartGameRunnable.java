/*
 * Prepares every BaiViet seat for a new game: each is checked and logged, then set active when it
 * can bet, is occupied or was already active, and inactive otherwise.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.BaiVietSeat;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.Logger;

import java.util.Enumeration;

final class InitStartGameRunnable implements Runnable {
    InitStartGameRunnable(BaiVietActivity activity) {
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
                // A ChainedException from checkSeat is ignored, so one bad seat does not stop the
                // loop.
                ;
            }

            Logger.logDebug("BaiVietActivity", "initStartGame: " + seat.getPlayer().text + ", " + seat.canBet() + ", " + seat.isOccupied() + ", " + seat.active);
            if(seat.canBet() || seat.isOccupied() || seat.active) {
                seat.setActive(true);
                // The second argument is true only for the seat whose player id equals the current
                // user's id.
                seat.updateState(true, seat.playerInfo.text.equals(this.activity.app.getCurrentUser().text));
            } else {
                seat.setActive(false);
                seat.updateState(false, seat.playerInfo.text.equals(this.activity.app.getCurrentUser().text));
            }
        }

    }

    final BaiVietActivity activity;
}
