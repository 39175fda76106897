/*
 * When the card controller reports the card sent, adds a blank CardValue as a hidden card to the
 * seat held by the RequestSeatRunnable.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.CardCallback;
import com.ixnevan.object.CardValue;
import com.ixnevan.utils.ChainedException;

final class SeatActionCallback implements CardCallback {
    SeatActionCallback(RequestSeatRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onCardSent(String file) {
        this.runnable.seat.addHiddenCard(new CardValue());

    }

    final RequestSeatRunnable runnable;
}
