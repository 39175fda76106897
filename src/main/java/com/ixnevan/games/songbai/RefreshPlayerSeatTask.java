/*
 * Works as a Runnable on the activity's seat map and seat holder view, and re-enables the seats
 * both when the player has no seat and after the rebuild.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.gnau.customviews.GnauSeat;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.Logger;

/**
 * Rebuilds a player's seat by removing it and adding it again with the same cash, server seat, name
 * and active flag, then marks it as host.
 */
final class RefreshPlayerSeatTask implements Runnable {
    final GnauActivity activity;
    final String playerId;

    RefreshPlayerSeatTask(GnauActivity activity, String playerId) {
        this.activity = activity;
        this.playerId = playerId;
    }

    @Override
    public void run() {
        try {
            if (false) {
                throw (ChainedException) null;
            }
            // The old seat object stays in this local, so its cash, server seat, name and flags
            // can still be read after removePlayer.
            SeatGeneral seat = (SeatGeneral) this.activity.seatsByPlayer.get(this.playerId);
            // With no seat for this player, nothing is rebuilt, but the seats are still
            // re-enabled.
            if (seat == null) {
                this.activity.seatHolderView.setSeatsEnabled(true);
                return;
            }
            this.activity.removePlayer(this.playerId);
            Logger.logWithTag("MauBinhActivity", "removePlayer: " + this.playerId);
            // The new seat is added with "{}" as the fifth argument and true as the last, and is
            // returned as a GnauSeat so the betting and dealer flags can be set on it.
            GnauSeat newSeat = (GnauSeat) this.activity.addPlayer(seat.playerInfo.text, seat.getCash(), seat.serverSeat, seat.playerInfo.extra, 
            		"{}", 
            		seat.active, 
            		true);
            newSeat.setBetting(true);
            newSeat.setDealer(true);
            Logger.logWithTag("MauBinhActivity", "addPlayer: " + this.playerId);
            this.activity.refreshSeats();
        } catch (ChainedException e) {
            e.printStackTrace();
        }
        // Reached after a rebuild or a caught ChainedException, so the seats are enabled again in
        // both cases.
        this.activity.seatHolderView.setSeatsEnabled(true);
    }
}
