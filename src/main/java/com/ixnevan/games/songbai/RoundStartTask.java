/*
 * Starts a Lieng round from a list of per-player entries. Each entry holds an id at 0, cards at 1,
 * two longs at 2 and 3, text at 4, an int at 5 and text at 6. For each entry it records the player
 * id, queues every set card into pendingCards and activates the seat. It then deals to all
 * recorded players through a RoundStartCallback and refreshes the seats.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.net.message.GameEvent;
import com.ixnevan.object.CardValue;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.sound.SoundManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

final class RoundStartTask implements Runnable {
    final LiengActivity activity;
    final JSONArray array;
    final GameEvent response;

    RoundStartTask(LiengActivity liengActivity, JSONArray jSONArray, GameEvent gameEvent) {
        this.activity = liengActivity;
        this.array = jSONArray;
        this.response = gameEvent;
    }

    @Override
    public final void run() {
        try {
            try {
                this.activity.cardController.resetCards();
                try {
                    // A sound failure is ignored, so it never stops the round from starting.
                    SoundManager.getInstance(this.activity.getApplicationContext()).playSound(13);
                } catch (Exception e) {
                }
                // A JSONException in any entry abandons the rest of the loop and skips both
                // dealCards and refreshSeats, with nothing logged.
                int length = this.array.length();
                ArrayList<String> arrayList = new ArrayList<>();
                String message = "";
                for (int index = 0; index < length; index++) {
                    JSONArray jSONArray = this.array.getJSONArray(index);
                    // setNextPlayer receives the same response element 3 on every pass. That same
                    // id is compared against each entry below.
                    this.activity.setNextPlayer(this.response.getString(3));
                    String playerId = jSONArray.getString(0);
                    arrayList.add(playerId);
                    // Only non-empty texts overwrite message, so the last non-empty one wins. For
                    // example, texts "a", "", "b" leave "b".
                    if (jSONArray.getString(4).length() > 0) {
                        message = jSONArray.getString(4);
                    }
                    CardValue[] cardArray = new CardValue[jSONArray.getJSONArray(1).length()];
                    LiengSeat liengSeat = (LiengSeat) this.activity.seatsByPlayer.get(playerId);
                    for (int cardIndex = 0; cardIndex < cardArray.length; cardIndex++) {
                        try {
                            // A card that fails to parse leaves its slot null and is skipped.
                            // Unset cards stay in the array but are not queued.
                            cardArray[cardIndex] = new CardValue(jSONArray.getJSONArray(1).getJSONArray(cardIndex));
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            continue;
                        }
                        if (!cardArray[cardIndex].isUnset()) {
                            this.activity.pendingCards.add(cardArray[cardIndex]);
                        }
                    }
                    // Entries for players without a seat are still dealt to, but they set no seat
                    // state.
                    if (liengSeat != null) {
                        liengSeat.setActive(true);
                        // The turn player's values are stored in the activity fields that
                        // RoundResultTask later passes to processTurnAction after dealing. Every
                        // other player is updated right away.
                        if (this.response.getString(3).equals(playerId)) {
                            this.activity.currentTurn = jSONArray.getInt(5);
                            this.activity.pendingText = jSONArray.getString(6);
                            this.activity.startTime = jSONArray.getLong(2);
                            this.activity.deadline = jSONArray.getLong(3);
                        } else {
                            this.activity.updateSeatState(playerId, jSONArray.getInt(5), jSONArray.getString(6), jSONArray.getLong(2), jSONArray.getLong(3), false);
                        }
                    }
                }
                // Response element 1 is the id passed to dealCards, while element 3 selected the
                // turn entry above.
                final String turnPlayerId = this.response.getString(1);
                final LiengActivity liengActivity = this.activity;
                final RoundStartCallback roundStartCallback = new RoundStartCallback(this, message);
                liengActivity.dealCards(arrayList, turnPlayerId, roundStartCallback);
                this.activity.refreshSeats();
            } catch (JSONException ex2) {
            }
        } catch (ChainedException ex3) {
            Logger.logException(this.getClass().getName(), "Error:" + ex3.getMessage(), ex3);
        }
    }
}
