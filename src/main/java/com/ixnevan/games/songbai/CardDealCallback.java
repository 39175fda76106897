/*
 * Card callback that adds cards[index] to the current user's seat in seatsByPlayer, cast to
 * PlayerSeat, each time a card send finishes.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.CardCallback;
import com.ixnevan.games.songbai.maubinh.customviews.PlayerSeat;
import com.ixnevan.object.CardValue;

final class CardDealCallback implements CardCallback {
    final MauBinhActivity activity;
    final CardValue[] cards;
    final int index;

    CardDealCallback(final MauBinhActivity mauBinhActivity, final CardValue[] array, final int index) {
        this.activity = mauBinhActivity;
        this.cards = array;
        this.index = index;
    }

    @Override
    public final void onCardSent(final String s) {
        ((PlayerSeat) this.activity.seatsByPlayer.get(this.activity.app.getCurrentUser().text)).addCard(this.cards[this.index]);
    }
}
