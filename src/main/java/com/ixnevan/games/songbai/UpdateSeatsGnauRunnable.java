/*
 * Applies a list of seat entries from the server, each holding a player id, a second integer, a
 * cash value and an active flag. Known players are updated and new ones are added through
 * addPlayer.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.ChainedException;

import org.json.JSONArray;
import org.json.JSONException;

final class UpdateSeatsGnauRunnable implements Runnable {
    UpdateSeatsGnauRunnable(GnauActivity activity, JSONArray seatData) {
        this.activity = activity;
        this.seatData = seatData;
    }

    @Override
    public final void run() {
        try {
            for(int i = 0; i < this.seatData.length(); ++i) {
                JSONArray jData = this.seatData.getJSONArray(i);
                String playerId = jData.getString(0);
                if(this.activity.seatsByPlayer.containsKey(playerId)) {
                    SeatGeneral seat = this.activity.seatsByPlayer.get(playerId);
                    seat.setCash(jData.getLong(2));
                    // Only a flag of exactly 1 counts as active; 0 and 2 both set the seat
                    // inactive.
                    seat.setActive(jData.getInt(3) == 1);
                } else {
                    this.activity.addPlayer(playerId, jData.getLong(2), jData.getInt(1), "", "nogift", jData.getInt(3) == 1, false);
                }
            }
        } catch (JSONException e) {
            // A malformed entry stops the loop; entries before it stay applied.
            ;
        }

    }

    final JSONArray seatData;
    final GnauActivity activity;
}
