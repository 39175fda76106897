/*
 * Card callback whose onCardSent reveals a default CardValue on the seat held by its parent
 * SeatActionTask. The string it receives is ignored.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.CardCallback;
import com.ixnevan.object.CardValue;

final class SeatActionCallback2 implements CardCallback {
    final SeatActionTask parent;

    SeatActionCallback2(final SeatActionTask task) {
        this.parent = task;
    }

    @Override
    public final void onCardSent(final String s) {
        this.parent.seat.onCardRevealed(new CardValue());
    }
}
