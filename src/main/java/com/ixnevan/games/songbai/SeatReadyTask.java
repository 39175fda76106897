/*
 * Runnable that reads a player id from element 1 and sets that player's seat active only while the
 * local user is not seated. A parse error is printed and nothing changes.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.BaiVietSeat;

import org.json.JSONArray;
import org.json.JSONException;

final class SeatReadyTask implements Runnable {
    final BaiVietActivity activity;
    final JSONArray array;

    SeatReadyTask(BaiVietActivity gnauActivity, JSONArray jSONArray) {
        this.activity = gnauActivity;
        this.array = jSONArray;
    }

    @Override
    public final void run() {
        try {
            String playerID = this.array.getString(1);
            BaiVietSeat seat = (BaiVietSeat) this.activity.seatsByPlayer.get(playerID);
            // For example, seated true makes the seat inactive and seated false makes it active. A
            // missing seat is skipped.
            boolean z = !this.activity.seated;
            if (seat != null) {
                seat.setActive(z);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
