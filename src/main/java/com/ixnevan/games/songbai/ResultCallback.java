/*
 * Card callback for a finished send of one of the current user's cards. It adds cards[index] to
 * that user's PlayerSeat, hides the center card, and then branches on remainingRounds. At zero or
 * below, and only when no result is already showing, it resets the arrangement, applies the sorted
 * layout and sets action type 7. Above zero, it shows the result alert, sends table index 0, hides
 * the seat status, returns the cards, applies the unsorted layout and sets action type 8.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.GameResultAlertControllerMauBinh;
import com.ixnevan.games.songbai.maubinh.customviews.PlayerSeat;
import com.ixnevan.net.api.TableRequest;
import com.ixnevan.object.CardValue;


final class ResultCallback implements com.ixnevan.customviews.base.CardCallback {
    final MauBinhActivity activity;
    final CardValue[] cards;
    final int index;
    final int remainingRounds;
    final String message;

    ResultCallback(final MauBinhActivity mauBinhActivity, final CardValue[] array, final int index, final int remainingRounds, final String message) {
        this.activity = mauBinhActivity;
        this.cards = array;
        this.index = index;
        this.remainingRounds = remainingRounds;
        this.message = message;
    }

    @Override
    public final void onCardSent(final String s) {
        final PlayerSeat playerSeat = (PlayerSeat) this.activity.seatsByPlayer.get(this.activity.app.getCurrentUser().text);
        playerSeat.addCard(this.cards[this.index]);
        this.activity.cardController.hideCenterCard();
        // For example, remainingRounds 0 or -1 takes this branch, while 1 takes the
        // alert-and-return branch below.
        if (this.remainingRounds <= 0) {
            if (!this.activity.showingResult) {
                playerSeat.resetUserArrangement();
                MauBinhActivity.applySortLayout(this.activity, true);
                this.activity.actionControls4.setActionType(7);
                playerSeat.setStatusHidden(false);
            }
        } else {
            ((GameResultAlertControllerMauBinh) this.activity.resultAlertController).showResultAlert(1, playerSeat, this.activity.getWindowManager());
            TableRequest.sendTableIndex(this.activity.serverCallback, 0);
            ((PlayerSeat) this.activity.seatsByPlayer.get(this.activity.app.getCurrentUser().text)).setStatusHidden(true);
            playerSeat.returnUserCards(this.cards);
            MauBinhActivity.applySortLayout(this.activity, false);
            this.activity.actionControls4.setActionType(8);
        }
        // Notifying only after the UI changes means one thread blocked on the lock resumes once
        // this card has been handled.
        synchronized(this.activity.lock) {
            this.activity.lock.notify();
        }
    }
}
