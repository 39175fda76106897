/*
 * Sends one card from a shared array to the current user's seat through the card controller,
 * passing the activity's resumed flag along with the callback.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.CardCallback;
import com.ixnevan.object.CardValue;
import com.ixnevan.utils.ChainedException;

final class DealCardRunnable implements Runnable {
    DealCardRunnable(GnauActivity activity, CardValue[] cards, int index, CardCallback callback) {
        this.activity = activity;
        this.cards = cards;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The seat is found by the current user's id in seatsByPlayer; index must lie within cards
        // or the array access throws.
        this.activity.cardController.sendShowCard(this.cards[this.index], this.activity.seatsByPlayer.get(this.activity.app.getCurrentUser().text), this.callback, this.activity.resumed);

    }

    final CardCallback callback;
    final int index;
    final CardValue[] cards;
    final GnauActivity activity;
}
