/*
 * Runs after a seat change and, when the last player to act is the current user, refreshes the
 * action buttons for that user's seat.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.utils.ChainedException;

final class CurrentSeatUpdater implements Runnable {
    final BaiToActivity activity;

    CurrentSeatUpdater(BaiToActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // lastPlayer must be non-null, because equals is called on it.
        if (activity.lastPlayer.equals(activity.app.getCurrentUser().text)) {
            try {
                activity.updateActionButtons(activity.seatsByPlayer.get(activity.lastPlayer));
            } catch (ChainedException e) {
                e.printStackTrace();
            }
        }
    }
}
