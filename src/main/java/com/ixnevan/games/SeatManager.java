/*
 * Keeps the table's seat views keyed by seat number and mirrors that map in a container layout.
 * Adding to an occupied number replaces the old view. Removal can either drop the map entry as
 * well or only take the view off screen.
 */
package com.ixnevan.games;

import android.widget.RelativeLayout;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.Logger;

import java.util.Hashtable;

public final class SeatManager {
    final GameActivity activity;
    final String tag;
    /**
     * Keyed by getSeatNumber, so the map holds at most one seat per number.
     */
    final Hashtable<Integer, SeatGeneral> seats;
    public RelativeLayout container;
    
    public SeatManager(final GameActivity activity, final RelativeLayout container) {
        this.activity = activity;
        this.tag = "SeatWrapperManager";
        this.seats = new Hashtable<Integer, SeatGeneral>();
        this.container = container;
    }
    
    public final boolean hasSeat(final int i) {
        return this.seats.containsKey(i);
    }
    
    /**
     * Returns false when the number was already taken. The previous view is then removed from the
     * container, and put overwrites its map entry.
     */
    public final boolean addSeat(final SeatGeneral seatGeneral) {
        boolean b = true;
        if (this.seats.containsKey(seatGeneral.getSeatNumber())) {
            Logger.logDebug("SeatWrapperManager", "Wrong position: " + seatGeneral.getSeatNumber() + ", " + seatGeneral.serverSeat);
            final SeatGeneral seat = this.seats.get(seatGeneral.getSeatNumber());
            Logger.logWithTag("SeatWrapperManager", "removeView: " + seat.getPlayer().text + " position: " + seatGeneral.getSeatNumber());
            this.container.removeView(seat);
            b = false;
        }
        this.seats.put(seatGeneral.getSeatNumber(), seatGeneral);
        Logger.logWithTag("SeatWrapperManager", "addSeatView: " + seatGeneral.getSeatNumber());
        // Index 0 places the new seat first among the container's children, so it is drawn beneath
        // views already there.
        this.container.addView(seatGeneral, 0);
        return b;
    }
    
    public final void removeSeat(final SeatGeneral object) {
        this.seats.remove(object.getSeatNumber());
        this.container.removeView(object);
    }
    
    /**
     * The map entry stays, so hasSeat still reports the number as taken after this call.
     */
    public final void removeSeatView(final SeatGeneral object) {
        this.container.removeView(object);
    }
}
