/*
 * Holds one table entry read from a JSON array in fixed positions: id at 0, game type at 1, title
 * and subtitle at 2 and 3, cards at 4, and three integer scores at 5 to 7. A missing or mistyped
 * element makes the constructor throw JSONException, so callers get either a fully read entry or
 * none.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.object.CardValue;

import org.json.JSONArray;
import org.json.JSONException;

public final class GameTableInfo {
    final GnauActivity activity;
    /**
     * Set only when gameType is 100; otherwise it stays null.
     */
    CardValue[] comboCards;
    /**
     * Allocated with two slots in the constructor and filled only when gameType is not 100.
     * handCards is handled the same way with three slots.
     */
    CardValue[] extraCards;
    CardValue[] handCards;
    int gameType;
    int score1;
    int score2;
    int score3;
    String subtitle;
    String tableId;
    String title;

    public GameTableInfo(GnauActivity gnauActivity, final JSONArray jsonArray) throws JSONException {
        this.activity = gnauActivity;
        this.handCards = new CardValue[3];
        this.extraCards = new CardValue[2];
        // These defaults are replaced from elements 5 to 7 whenever the constructor returns
        // normally.
        this.score1 = -1;
        this.score2 = -1;
        this.score3 = 0;
        this.tableId = jsonArray.getString(0);
        this.gameType = jsonArray.getInt(1);
        this.title = jsonArray.getString(2);
        this.subtitle = jsonArray.getString(3);
        final JSONArray jsonArray2 = jsonArray.getJSONArray(4);
        // Type 100 sends a flat card list; otherwise three hand cards followed by two extra cards
        if (this.gameType == 100) {
            this.comboCards = CardValue.parseArray(jsonArray2);
        } else {
            this.handCards[0] = new CardValue(jsonArray2.getJSONArray(0));
            this.handCards[1] = new CardValue(jsonArray2.getJSONArray(1));
            this.handCards[2] = new CardValue(jsonArray2.getJSONArray(2));
            this.extraCards[0] = new CardValue(jsonArray2.getJSONArray(3));
            this.extraCards[1] = new CardValue(jsonArray2.getJSONArray(4));
        }
        this.score1 = jsonArray.getInt(5);
        this.score2 = jsonArray.getInt(6);
        this.score3 = jsonArray.getInt(7);
    }
}
