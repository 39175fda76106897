/*
 * Runnable that moves the dealer mark at the Lieng table. It clears the mark from the seat named
 * by activeSeatId, stores the new id from event element 1, and sets the mark on that seat.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.net.message.GameEvent;

import org.json.JSONException;

final class TurnChangeTask implements Runnable {
    final LiengActivity activity;
    final GameEvent event;

    TurnChangeTask(LiengActivity liengActivity, GameEvent gameEvent) {
        this.activity = liengActivity;
        this.event = gameEvent;
    }

    @Override
    public final void run() {
        // Clearing is skipped when the id is null, is empty, or has no seat.
        if (!(this.activity.activeSeatId == null || this.activity.activeSeatId.length() <= 0 || ((LiengSeat) this.activity.seatsByPlayer.get(this.activity.activeSeatId)) == null)) {
            ((LiengSeat) this.activity.seatsByPlayer.get(this.activity.activeSeatId)).setDealer(false);
        }
        // If element 1 cannot be read, activeSeatId keeps its old value, so the same seat gets the
        // mark back.
        try {
            this.activity.activeSeatId = this.event.getString(1);
        } catch (JSONException e1) {
        }
        LiengSeat liengSeat = (LiengSeat) this.activity.seatsByPlayer.get(this.activity.activeSeatId);
        if (liengSeat != null) {
            liengSeat.setDealer(true);
        }
    }
}
