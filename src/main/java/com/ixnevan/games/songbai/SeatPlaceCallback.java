/*
 * When the card controller reports the card sent, adds a blank CardValue as a hidden card to the
 * seat held by its PlaceSeatRunnable.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.CardCallback;
import com.ixnevan.object.CardValue;
import com.ixnevan.utils.ChainedException;

final class SeatPlaceCallback implements CardCallback {
    SeatPlaceCallback(PlaceSeatRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onCardSent(String file) {
        this.runnable.seat.addHiddenCard(new CardValue());

    }

    final PlaceSeatRunnable runnable;
}
