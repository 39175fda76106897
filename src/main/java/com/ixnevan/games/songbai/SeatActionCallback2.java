package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.CardCallback;
import com.ixnevan.object.CardValue;
import com.ixnevan.utils.ChainedException;

/**
 * Completion callback that gives the seat one blank hidden card, ignoring the result string.
 */
final class SeatActionCallback2 implements CardCallback {
    final SeatActionTask parent;

    SeatActionCallback2(final SeatActionTask task) {
        this.parent = task;
    }

    @Override
    public final void onCardResult(final String s) {
        try {
            this.parent.seat.addHiddenCard(new CardValue());
        } catch (final ChainedException ex) {
            ex.printStackTrace();
        }
    }
}
