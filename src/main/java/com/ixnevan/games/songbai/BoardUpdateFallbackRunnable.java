/*
 * Clears the game action controls and deals the cards read from index 3 of the server parameters,
 * as a task run on the GnauActivity.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.object.CardValue;

import org.json.JSONArray;
import org.json.JSONException;

final class BoardUpdateFallbackRunnable implements Runnable {
    BoardUpdateFallbackRunnable(GnauActivity activity, JSONArray params, int musicIndex, String result) {
        this.activity = activity;
        this.params = params;
        this.musicIndex = musicIndex;
        this.result = result;
    }

    @Override
    public final void run() {
        try {
            // The reset happens before parsing, so the controls stay at -1 even when the card list
            // cannot be read.
            this.activity.gameActionControls.setActionType(-1);
            CardValue[] cards = CardValue.parseArray(this.params.getJSONArray(3));
            this.activity.dealCards(cards);
        } catch (JSONException e) {
            ;
        }

    }

    final String result;
    final int musicIndex;
    final JSONArray params;
    final GnauActivity activity;
}
