/*
 * Updates the table after a player is removed. If the removed player is the current user, it
 * refreshes all seats and clears the action type. Otherwise it puts a seat view back at the
 * returned index. It then creates the loading dialog for the tag and starts the turn timer when
 * the removed player is lastPlayer.
 */
package com.ixnevan.games;

import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.Logger;

final class SeatSelectRunnable implements Runnable {
    final GameActivity activity;
    final String userName;
    final String tag;
    
    SeatSelectRunnable(final GameActivity activity, final String userName, final String tag) {
        this.activity = activity;
        this.userName = userName;
        this.tag = tag;
    }
    
    @Override
    public final void run() {
        final int index = this.activity.removePlayer(this.userName);
        // seatNumber becomes 1 if the current user still appears in seatsByPlayer, else 0, and is
        // passed with the index to addSeatView.
        int seatNumber = 0;
        if (this.activity.seatsByPlayer.containsKey(this.activity.app.getCurrentUser().text)) {
            seatNumber = 1;
        }
        if (this.userName.equals(this.activity.app.getCurrentUser().text)) {
            this.activity.refreshSeats();
            this.activity.actionControls.setActionType(-1);
        }
        else if (index != -1) {
            this.activity.addSeatView(index, seatNumber);
        }
        this.activity.createLoadingDialog(this.tag);
        Logger.logDebug("GameActivity", "SBI7: " + this.activity.lastPlayer + " " + this.userName);
        if (this.activity.lastPlayer.equals(this.userName)) {
            try {
                this.activity.startTurnTimer();
            }
            catch (ChainedException e2) {
                Logger.logException("GameActivity", e2.getMessage(), e2);
            }
        }
    }
}
