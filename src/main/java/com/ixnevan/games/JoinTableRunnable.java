/*
 * Handles a player joining the table from a JSON array. During a round it only logs. Otherwise it
 * builds a seat from the array and removes that seat number from the seat holder view. After this
 * work, or after a caught JSONException or ChainedException, it wakes one thread waiting on the
 * activity's lock.
 */
package com.ixnevan.games;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

final class JoinTableRunnable implements Runnable {
    final GameActivity activity;
    final boolean inRound;
    final JSONArray data;
    
    JoinTableRunnable(final GameActivity activity, final boolean inRound, final JSONArray data) {
        this.activity = activity;
        this.inRound = inRound;
        this.data = data;
    }
    
    @Override
    public final void run() {
        try {
            if (this.inRound) {
                Logger.logWithTag(this.getClass().getName(), "Inround @ SBI2playerJoinIntoTable");
            }
            else {
                // Index 5 is optional; when it is missing the hand info stays the empty JSON
                // object "{}".
                String handInfo = "{}";
                try {
                    handInfo = this.data.getString(5);
                }
                catch (JSONException ex) {}
                // A joining player has no bet yet; index 2 is the cash.
                final SeatGeneral seat = this.activity.createSeat(this.data.getString(1), 0, this.data.getLong(2), this.data.getInt(3), this.data.getString(4), handInfo, false);
                this.activity.seatHolderView.removeSeat(seat.seatNumber);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        catch (ChainedException e2) {
            e2.printStackTrace();
        }
        // Notifying after the try block means a waiting thread is still woken when parsing fails
        // with either caught exception.
        synchronized (this.activity.lock) {
            this.activity.lock.notify();
        }
    }
}
