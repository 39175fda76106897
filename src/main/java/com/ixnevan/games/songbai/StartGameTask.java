/*
 * Runnable that prepares every BaiViet seat at game start by checking each seat and then setting
 * it active or inactive. Each update also passes whether the seat belongs to the current user. It
 * ends by notifying one waiter on the activity lock.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.BaiVietSeat;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.Logger;

import java.util.Enumeration;

final class StartGameTask implements Runnable {
    final BaiVietActivity activity;

    StartGameTask(final BaiVietActivity mauBinhActivity) {
        this.activity = mauBinhActivity;
    }

    @Override
    public final void run() {
        final Enumeration<SeatGeneral> enumeration = this.activity.seatsByPlayer.elements();
        while (enumeration.hasMoreElements()) {
            final BaiVietSeat baiVietSeat = (BaiVietSeat) enumeration.nextElement();
            // A failed checkSeat is ignored, so the seat is still classified and updated.
            try {
                baiVietSeat.checkSeat();
            } catch (ChainedException ex) {
            }
            Logger.logDebug("MauBinhActivity", "initStartGame: " + baiVietSeat.getPlayer().text + ", " + baiVietSeat.canBet() + ", " + baiVietSeat.isOccupied() + ", " + baiVietSeat.active);
            // A seat goes inactive only when it fails all three checks. For example, an occupied
            // seat that cannot bet still goes active.
            if (!baiVietSeat.canBet() && !baiVietSeat.isOccupied() && !baiVietSeat.active) {
                baiVietSeat.setActive(false);
                baiVietSeat.updateState(false, baiVietSeat.playerInfo.text.equals(this.activity.app.getCurrentUser().text));
            } else {
                baiVietSeat.setActive(true);
                baiVietSeat.updateState(true, baiVietSeat.playerInfo.text.equals(this.activity.app.getCurrentUser().text));
            }
        }
        synchronized (this.activity.lock) {
            this.activity.lock.notify();
        }
    }
}
