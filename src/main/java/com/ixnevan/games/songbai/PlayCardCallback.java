/*
 * When a card reaches the current user's seat, adds it as a hidden card, turns off hide mode and
 * resets the card controller. After 180 ms it runs PlayCardDelayRunnable, which finishes the
 * layout and wakes the waiting thread.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.CardCallback;
import com.ixnevan.games.songbai.gnau.customviews.PlayerSeat;
import com.ixnevan.object.CardValue;

final class PlayCardCallback implements CardCallback {
    PlayCardCallback(GnauActivity activity, CardValue[] cards, int index) {
        this.activity = activity;
        this.cards = cards;
        this.index = index;
    }

    @Override
    public final void onCardSent(String file) {
        // The cast requires the current user's seat to be a PlayerSeat.
        PlayerSeat playerSeat = (PlayerSeat)this.activity.seatsByPlayer.get(this.activity.app.getCurrentUser().text);
        playerSeat.addHiddenCard(this.cards[this.index]);
        this.activity.handler.postDelayed(new PlayCardDelayRunnable(this, playerSeat), 180L);
        playerSeat.setHideMode(false);
        this.activity.cardController.reset();
    }

    final CardValue[] cards;
    final int index;
    final GnauActivity activity;
}
