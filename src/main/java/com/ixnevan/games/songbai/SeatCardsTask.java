/*
 * Runnable that returns the held cards to the current user's PlayerSeat, applies the unsorted
 * layout and sets action type 8. These are the same steps that ResultCallback takes when rounds
 * remain.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.PlayerSeat;
import com.ixnevan.object.CardValue;

final class SeatCardsTask implements Runnable {
    final MauBinhActivity activity;
    final CardValue[] cards;
    final int index;
    final String playerId;

    SeatCardsTask(final MauBinhActivity mauBinhActivity, final int index, final String playerId, final CardValue[] cards) {
        this.activity = mauBinhActivity;
        this.index = index;
        this.playerId = playerId;
        this.cards = cards;
    }

    @Override
    public final void run() {
        // The seat is looked up by the current user's text and must be present in seatsByPlayer.
        final PlayerSeat playerSeat = (PlayerSeat) this.activity.seatsByPlayer.get(this.activity.app.getCurrentUser().text);
        playerSeat.returnUserCards(this.cards);
        MauBinhActivity.applySortLayout(this.activity, false);
        this.activity.actionControls4.setActionType(8);
    }
}
