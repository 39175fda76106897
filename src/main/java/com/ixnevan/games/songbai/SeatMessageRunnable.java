/*
 * Shows a floating text message over the current user's seat, and does nothing when that user has
 * no entry in seatsByPlayer.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.BaiToSeat;

final class SeatMessageRunnable implements Runnable {
    final BaiToActivity activity;
    final String message;

    SeatMessageRunnable(BaiToActivity activity, String message)
    {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run()
    {
        // The cast requires the stored seat to be a BaiToSeat.
        BaiToSeat seat = (BaiToSeat) activity.seatsByPlayer.get(activity.app.getCurrentUser().text);
        if (seat != null) {
            seat.showFloatingText(message);
        }
    }
}
