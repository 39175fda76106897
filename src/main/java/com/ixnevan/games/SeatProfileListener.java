package com.ixnevan.games;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.SeatSelectionListener;

/**
 * A tap on a player's seat opens the player's profile.
 */
final class SeatProfileListener implements SeatSelectionListener {
    final GameActivity activity;

    SeatProfileListener(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSeatSelected(final SeatGeneral seat) {
        // Every tap is passed on; this class does no check on the seat.
        this.activity.showProfile(seat);
    }
}
