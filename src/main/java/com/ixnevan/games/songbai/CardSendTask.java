/*
 * Runnable that asks the activity's cardController to show cards[index] at the current user's
 * seat. It passes along the supplied callback and the activity's resumed flag, both read at the
 * moment it runs.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.CardCallback;
import com.ixnevan.object.CardValue;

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
        // index must be within cards.
        this.activity.cardController.sendShowCard(this.cards[this.index], this.activity.seatsByPlayer.get(this.activity.app.getCurrentUser().text), this.callback, this.activity.resumed);
    }
}
