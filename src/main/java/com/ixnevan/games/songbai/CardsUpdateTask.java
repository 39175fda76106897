/*
 * Runnable that switches the MauBinh action controls to type 5 and then deals the cards parsed
 * from element 3 of the held array to the given slot and player.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.object.CardValue;

import org.json.JSONArray;
import org.json.JSONException;

final class CardsUpdateTask implements Runnable {
    final MauBinhActivity activity;
    final JSONArray array;
    final String playerId;
    final int slot;

    CardsUpdateTask(MauBinhActivity mauBinhActivity, JSONArray jSONArray, int i, String str) {
        this.activity = mauBinhActivity;
        this.array = jSONArray;
        this.slot = i;
        this.playerId = str;
    }

    @Override
    public final void run() {
        // If element 3 is missing or is not an array, the exception is swallowed after
        // setActionType(5) has already run, so no cards are dealt.
        try {
            this.activity.actionControls4.setActionType(5);
            this.activity.dealCards(this.slot, this.playerId, CardValue.parseArray(this.array.getJSONArray(3)));
        } catch (JSONException e) {
        }
    }
}
