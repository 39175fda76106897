/*
 * Animates a chip amount onto the seat registered under a given player key, and logs any exception
 * from the chip controller instead of propagating it.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.utils.Logger;

final class SeatStateRunnable implements Runnable {
    final BaiToActivity activity;
    final long amount;
    final String playerKey;

    SeatStateRunnable(BaiToActivity activity, long amount, String playerKey)
    {
        this.activity = activity;
        this.amount = amount;
        this.playerKey = playerKey;
    }

    @Override
    public final void run()
    {
        try {
            // Catching Exception also covers runtime failures, so they don't escape run.
            activity.chipController.addChip(amount, activity.seatsByPlayer.get(playerKey));
        } catch (Exception e) {
            Logger.logException(getClass().getName(), "Error:" + e.getMessage(), e);
        }
    }
}
