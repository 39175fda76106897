/*
 * Card callback whose onCardSent reveals a default CardValue on the seat of its parent
 * SeatTapTask, ignoring the string it receives.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.CardCallback;
import com.ixnevan.object.CardValue;

final class SeatTapCallback implements CardCallback {
    final SeatTapTask parent;

    SeatTapCallback(SeatTapTask seatTapTask) {
        this.parent = seatTapTask;
    }

    @Override
    public final void onCardSent(String str) {
        this.parent.seat.onCardRevealed(new CardValue());
    }
}
