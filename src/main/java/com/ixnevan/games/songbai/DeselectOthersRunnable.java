/*
 * Turns off the betting state on every seat except the one whose player id equals the stored id,
 * which is left as it is.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.BaiVietSeat;
import com.ixnevan.customviews.SeatGeneral;

import java.util.Enumeration;

final class DeselectOthersRunnable implements Runnable {
    DeselectOthersRunnable(BaiVietActivity activity, String playerId) {
        this.activity = activity;
        this.playerId = playerId;
    }

    @Override
    public final void run() {
        Enumeration<SeatGeneral> seats = this.activity.seatsByPlayer.elements();

        while(seats.hasMoreElements()) {
            // Every value in seatsByPlayer must be a BaiVietSeat, or this cast throws
            // ClassCastException.
            BaiVietSeat seat = (BaiVietSeat)seats.nextElement();
            if(!seat.getPlayer().text.equals(this.playerId)) {
                seat.setBetting(false);
            }
        }

    }

    final String playerId;
    final BaiVietActivity activity;
}
