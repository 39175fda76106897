/*
 * When a card reaches the current user's seat, adds the card at the stored index to that seat as a
 * hidden card, with no delay or layout change; the seat must be a PlayerSeat for the cast to work.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.CardCallback;
import com.ixnevan.games.songbai.gnau.customviews.PlayerSeat;
import com.ixnevan.object.CardValue;

final class SetCardCallback implements CardCallback {
    SetCardCallback(GnauActivity activity, CardValue[] cards, int index) {
        this.activity = activity;
        this.cards = cards;
        this.index = index;
    }

    @Override
    public final void onCardSent(String file) {
        ((PlayerSeat)this.activity.seatsByPlayer.get(this.activity.app.getCurrentUser().text)).addHiddenCard(this.cards[this.index]);
    }

    final CardValue[] cards;
    final int index;
    final GnauActivity activity;
}
