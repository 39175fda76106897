package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.CardCallback;
import com.ixnevan.object.CardValue;
import com.ixnevan.utils.ChainedException;

/**
 * Runnable that moves cards[index] to the local user's seat with the given callback.
 */
final class CardSendTask implements Runnable {
    final MauBinhActivity activity;
    final CardCallback callback;
    final CardValue[] cards;
    final int index;

    CardSendTask(final MauBinhActivity mauBinhActivity, final CardValue[] array, final int index, final CardCallback callback) {
        this.activity = mauBinhActivity;
        this.cards = array;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            // index must be within cards; a ChainedException is swallowed, so the callback never
            // fires.
            this.activity.cardController.moveCardToSeat(this.cards[this.index], this.activity.seatsByPlayer.get(this.activity.app.getUser().userId), this.callback, this.activity.resumed);
        } catch (ChainedException ex) {
        }
    }
}
