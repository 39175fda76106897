/*
 * Clears the game action controls and deals the cards read from index 2 of the server parameters
 * on the GnauActivity.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.object.CardValue;

import org.json.JSONArray;

final class BoardUpdateRunnable implements Runnable {
    BoardUpdateRunnable(GnauActivity activity, JSONArray params, int musicIndex, String result) {
        this.activity = activity;
        this.params = params;
        this.musicIndex = musicIndex;
        this.result = result;
    }

    @Override
    public final void run() {
        try {
            this.activity.gameActionControls.setActionType(-1);
            CardValue[] cards = CardValue.parseArray(this.params.getJSONArray(2));
            this.activity.dealCards(cards);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    final String result;
    final int musicIndex;
    final JSONArray params;
    final GnauActivity activity;
}
