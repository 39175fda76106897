/*
 * Applies a list of seat entries from the server to the BaiViet table: known players get new cash
 * and active state, and unknown players get a seat through createSeat.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.ChainedException;

import org.json.JSONArray;
import org.json.JSONException;

final class UpdateSeatsRunnable implements Runnable {
    UpdateSeatsRunnable(BaiVietActivity activity, JSONArray seatData) {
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
                    seat.setActive(jData.getInt(3) == 1);
                } else {
                    try {
                        // The second argument is fixed at 0, the entry's cash goes third, and the
                        // seat is active only for a flag of exactly 1.
                        this.activity.createSeat(playerId, 0L, jData.getLong(2), jData.getInt(1), "", "nogift", jData.getInt(3) == 1);
                    } catch (ChainedException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            ;
        }

    }

    final JSONArray seatData;
    final BaiVietActivity activity;
}
